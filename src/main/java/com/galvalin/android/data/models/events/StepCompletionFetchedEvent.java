/*
 * Carries a list of step ids, stored as the same reference the caller passes in.
 */
package com.galvalin.android.data.models.events;

import java.util.List;

public class StepCompletionFetchedEvent {
    public List<Long> stepIds;

    public StepCompletionFetchedEvent(List<Long> stepIds) {
        this.stepIds = stepIds;
    }
}
