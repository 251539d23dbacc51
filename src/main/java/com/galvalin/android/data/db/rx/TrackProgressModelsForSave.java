/*
 * Turns a TrackProgress into models ready to save: it loads the Stages listed in
 * completedStageIds, recounts how many of their Video, Quiz and CodeChallenge steps are completed,
 * and returns those steps followed by the stages. Each step type goes through mapCompletedSteps,
 * which marks completed steps and attaches every step to its stage.
 */
package com.galvalin.android.data.db.rx;

import com.galvalin.android.data.db.MapModelsQuery;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.core.CodeChallenge;
import com.galvalin.android.data.models.core.Quiz;
import com.galvalin.android.data.models.core.Stage;
import com.galvalin.android.data.models.core.Step;
import com.galvalin.android.data.models.core.TrackProgress;
import com.galvalin.android.data.models.core.Video;

import java.util.ArrayList;
import java.util.List;

import net.evnelor.ply.Model;
import net.evnelor.ply.Ply;

import rx.functions.Func2;

public class TrackProgressModelsForSave implements Func2<Store, TrackProgress, List<Model>> {

    @Override
    public List<Model> call(Store store, TrackProgress trackProgress) {
        List<Model> models = new ArrayList<>();
        List<Stage> stages = Ply.queryFor(Stage.class).in("remote_id", trackProgress.completedStageIds).find();
        // Counts restart at zero because they are rebuilt below from the progress data rather than
        // added to stored values.
        for (Stage stage : stages) {
            stage.completedSteps = 0;
        }
        mapCompletedSteps(Video.class, stages, trackProgress, models);
        mapCompletedSteps(Quiz.class, stages, trackProgress, models);
        mapCompletedSteps(CodeChallenge.class, stages, trackProgress, models);

        models.addAll(stages);

        return models;
    }

    private <T extends Step> void mapCompletedSteps(Class<T> stepType, List<Stage> stages, TrackProgress progress, List<Model> models) {
        MapModelsQuery.MapModelsResult<Stage, T> stepMapping = new MapModelsQuery<Stage, T>(Stage.class, stepType, "stage_id")
                .map(stages)
                .execute();
        for (T step : stepMapping.list) {
            Stage stage = stepMapping.map.get(step.stageId);
            if (stage != null) {
                // A step counts as completed only when its remoteId maps to a type list containing
                // its own type; e.g. progress {5: ["Video"]} completes Video 5 but not Quiz 5.
                List<String> completedIdTypes = progress.completedSteps.get(step.remoteId);
                if (completedIdTypes != null && completedIdTypes.contains(step.type)) {
                    step.setCompleted();
                    stage.completedSteps++;
                }
                // Every step mapped to a loaded stage is appended to that stage's steps list,
                // completed or not.
                stage.steps.add(step);
            }
        }
        models.addAll(stepMapping.list);
    }
}
