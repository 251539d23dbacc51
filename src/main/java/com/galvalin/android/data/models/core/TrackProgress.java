/*
 * Plain in-memory holder for a user's progress in one track: whether it is complete, where to go
 * next (syllabus, step and activity ids with their types), how many minutes remain, and what has
 * been finished.
 */
package com.galvalin.android.data.models.core;

import android.support.v4.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

public class TrackProgress {
    public boolean completed;
    public boolean progress;
    public long nextSyllabusId;
    public long nextStepId;
    public String nextStepType;
    public long nextSyllabiStepId;
    public String nextSyllabiStepType;
    public long nextActivityId;
    public String nextActivityType;
    public int minutesRemaining;
    public long trackId;
    public long currentVersionId;
    /**
     * The collections are created here, so they start out empty rather than null. Each key is a
     * long id that maps to a list of strings.
     */
    public LongSparseArray<List<String>> completedSteps = new LongSparseArray<>();
    public LongSparseArray<List<String>> completedActivities = new LongSparseArray<>();
    public List<Long> completedStageIds = new ArrayList<>();
}
