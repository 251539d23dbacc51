/*
 * Flattens a Library into the models to save. For each course it adds, per syllabus, that
 * syllabus's stages tagged with their syllabus id, then a new SyllabusTopic join row for each
 * topic, and then the course's syllabi. Topic objects themselves are not added. A course with one
 * syllabus holding 2 stages and 3 topics yields 6 models.
 */
package com.galvalin.android.data.db.rx;

import com.galvalin.android.data.models.core.Stage;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.SyllabusTopic;
import com.galvalin.android.data.models.core.Topic;
import com.galvalin.android.data.models.misc.Library;

import java.util.ArrayList;
import java.util.List;

import net.evnelor.ply.Model;

import rx.functions.Func1;

public class LibraryModelsForSave implements Func1<Library, List<? extends Model>> {

    @Override
    public List<? extends Model> call(Library library) {
        List<Model> models = new ArrayList<>();
        for (Library.Course course : library.courses) {
            for (Syllabus syllabus : course.syllabi) {
                for (Stage stage : syllabus.stages) {
                    // Stages arrive nested, so the foreign key is filled in from the owning
                    // syllabus before saving.
                    stage.syllabusId = syllabus.remoteId;
                }
                models.addAll(syllabus.stages);
                for (Topic topic : syllabus.topics) {
                    // Builds a join row from the two remote ids instead of saving the topic.
                    models.add(new SyllabusTopic(syllabus.remoteId, topic.remoteId));
                }
            }
            models.addAll(course.syllabi);
        }
        return models;
    }

}
