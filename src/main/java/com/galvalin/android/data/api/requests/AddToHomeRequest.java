/*
 * Keeps only the syllabus's remote id, read once in the constructor; a null syllabus throws there.
 */
package com.galvalin.android.data.api.requests;

import com.galvalin.android.data.models.core.Syllabus;

public class AddToHomeRequest {
    public long syllabusId;

    public AddToHomeRequest(Syllabus syllabus) {
        this.syllabusId = syllabus.remoteId;
    }
}
