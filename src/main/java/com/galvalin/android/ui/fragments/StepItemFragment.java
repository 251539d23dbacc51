/*
 * Base class for fragments that show one step. On first creation it reads the step and syllabus
 * ids from the arguments, and after recreation it reads them from saved state. It writes them back
 * on save and retains the instance.
 */
package com.galvalin.android.ui.fragments;

import android.os.Bundle;

import com.galvalin.android.data.models.core.Step;

public abstract class StepItemFragment extends MetricsFragment {
    protected long stepId;
    protected long syllabusId;
    protected Step step;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);

        if(savedInstanceState != null) {
            // If a key is missing from saved state, the field's current value is kept.
            stepId = savedInstanceState.getLong("treehouse.step_id", stepId);
            syllabusId = savedInstanceState.getLong("treehouse.syllabus_id", syllabusId);
        } else {
            stepId = getArguments().getLong("treehouse.step_id");
            syllabusId = getArguments().getLong("treehouse.syllabus_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("treehouse.step_id", stepId);
        outState.putLong("treehouse.syllabus_id", syllabusId);
    }
}
