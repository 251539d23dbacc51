package com.galvalin.android.data.db.rx;

import com.galvalin.android.data.db.MapModelsQuery;
import com.galvalin.android.data.models.core.Stage;
import com.galvalin.android.data.models.core.Syllabus;

import java.util.List;

import rx.functions.Func1;

/**
 * Bulk-loads stages for a list of syllabi with one MapModelsQuery keyed by syllabus_id, then
 * distributes the stages to their syllabi through the result's id map.
 */
public class LoadSyllabiStages implements Func1<List<Syllabus>, List<Syllabus>> {

    @Override
    public List<Syllabus> call(List<Syllabus> syllabi) {
        MapModelsQuery<Syllabus, Stage> map = new MapModelsQuery<>(Syllabus.class, Stage.class, "syllabus_id");
        MapModelsQuery.MapModelsResult<Syllabus, Stage> result = map.map(syllabi).execute();
        for (Syllabus syllabus : syllabi) {
            // Clearing first keeps repeated calls from duplicating stages.
            syllabus.stages.clear();
        }
        for (Stage stage : result.list) {
            Syllabus syllabus = result.map.get(stage.syllabusId);
            if (syllabus != null) {
                // Stages are appended in the order the query returned them; stages for unknown
                // syllabi are dropped.
                syllabus.stages.add(stage);
            }
        }
        return syllabi;
    }

}
