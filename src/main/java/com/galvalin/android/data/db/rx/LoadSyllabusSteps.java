package com.galvalin.android.data.db.rx;

import com.galvalin.android.data.models.core.Stage;
import com.galvalin.android.data.models.core.Syllabus;

import rx.functions.Func1;

/**
 * Loads the steps of every stage of a syllabus, first querying the stages if the list is empty.
 */
public class LoadSyllabusSteps implements Func1<Syllabus, Syllabus> {

    @Override
    public Syllabus call(Syllabus syllabus) {
        if (syllabus.stages.isEmpty()) {
            // A syllabus that truly has no stages still runs this query, which returns nothing,
            // and the loop below does no work.
            new LoadSyllabusStages().call(syllabus);
        }
        for (Stage stage : syllabus.stages) {
            new LoadStageSteps().call(stage);
        }
        return syllabus;
    }

}
