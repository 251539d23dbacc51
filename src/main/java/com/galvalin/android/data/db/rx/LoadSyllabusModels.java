package com.galvalin.android.data.db.rx;

import com.galvalin.android.data.models.core.Syllabus;

import rx.functions.Func1;

/**
 * Fills one syllabus with its topics, its stages ordered by index, and each stage's steps, in that
 * order.
 */
public class LoadSyllabusModels implements Func1<Syllabus, Syllabus> {

    @Override
    public Syllabus call(Syllabus syllabus) {
        new LoadSyllabusTopics().call(syllabus);
        new LoadSyllabusStages().call(syllabus);
        // Stages are already loaded at this point, so LoadSyllabusSteps reloads them only if the
        // syllabus has none.
        new LoadSyllabusSteps().call(syllabus);
        return syllabus;
    }

}
