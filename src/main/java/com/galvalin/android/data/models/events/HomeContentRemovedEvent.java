/*
 * Pairs a content id with a syllabus id, both set once by its constructor.
 */
package com.galvalin.android.data.models.events;

public class HomeContentRemovedEvent {
    public long contentId;
    public long syllabusId;

    public HomeContentRemovedEvent(long contentId, long syllabusId) {
        this.contentId = contentId;
        this.syllabusId = syllabusId;
    }
}
