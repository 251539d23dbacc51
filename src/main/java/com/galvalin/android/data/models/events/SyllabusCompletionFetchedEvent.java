/*
 * Carries one Syllabus, set by its constructor and left mutable afterward.
 */
package com.galvalin.android.data.models.events;

import com.galvalin.android.data.models.core.Syllabus;

public class SyllabusCompletionFetchedEvent {
    public Syllabus syllabus;

    public SyllabusCompletionFetchedEvent(Syllabus syllabus) {
        this.syllabus = syllabus;
    }
}
