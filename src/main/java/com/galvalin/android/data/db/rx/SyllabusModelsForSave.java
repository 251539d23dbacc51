/*
 * Flattens a syllabus into one save list ordered children first: every stage's steps, then the
 * stages, then one SyllabusTopic link row per topic, and the syllabus itself last.
 */
package com.galvalin.android.data.db.rx;

import com.galvalin.android.data.models.core.Stage;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.SyllabusTopic;
import com.galvalin.android.data.models.core.Topic;

import java.util.ArrayList;
import java.util.List;

import net.evnelor.ply.Model;

import rx.functions.Func1;

/**
 * Converts a syllabus and its sub-models into a list of models to be saved to the datamodel
 */
public class SyllabusModelsForSave implements Func1<Syllabus, List<Model>> {
    @Override
    public List<Model> call(Syllabus syllabus) {
        List<Model> modelsToSave = new ArrayList<>();
        for (Stage stage : syllabus.stages) {
            modelsToSave.addAll(stage.steps);
        }
        modelsToSave.addAll(syllabus.stages);
        for (Topic topic : syllabus.topics) {
            // Link rows are built fresh from the two remote ids, so a syllabus with three topics
            // adds three new SyllabusTopic models.
            modelsToSave.add(new SyllabusTopic(Long.valueOf(syllabus.remoteId), Long.valueOf(topic.remoteId)));
        }
        modelsToSave.add(syllabus);
        return modelsToSave;
    }
}
