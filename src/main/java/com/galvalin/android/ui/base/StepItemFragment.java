/*
 * Base fragment that keeps a step id and a syllabus id across recreation. onCreate reads them from
 * the saved state or, on first creation, from the arguments, and onSaveInstanceState writes them
 * back under the same keys.
 */
package com.galvalin.android.ui.base;

import android.os.Bundle;

import com.galvalin.android.data.models.core.Step;

public abstract class StepItemFragment extends MetricsFragment {
    protected long stepId;
    protected long syllabusId;

    protected Step step;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the fragment object, including the step field, across
        // configuration changes.
        setRetainInstance(true);
        if (savedInstanceState != null) {
            // Falls back to the field's current value when the key is absent.
            stepId = savedInstanceState.getLong("treehouse.step_id", stepId);
            syllabusId = savedInstanceState.getLong("treehouse.syllabus_id", syllabusId);
        } else {
            // The caller must put both ids in the arguments before the fragment is added; a
            // missing key reads as 0.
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
