/*
 * Extends the activity presenter with the data for the home header: the next step's ids and type,
 * a subtitle, white icons, a step icon, the topic color and completed-step counts per stage. The
 * constructor attaches the loaded syllabus to the activity and copies the progress fields. It then
 * fills the rest by the activity's raw type, where syllabus and workshop activities each get their
 * own subtitle lookup.
 */
package com.galvalin.android.ui.home;

import android.support.annotation.DrawableRes;
import android.support.v4.util.ArrayMap;

import com.galvalin.android.R;
import com.galvalin.android.data.models.core.Stage;
import com.galvalin.android.data.models.core.Step;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.TrackActivityModel;
import com.galvalin.android.data.models.core.TrackProgress;
import com.galvalin.android.data.models.core.Workshop;
import com.galvalin.android.data.models.misc.WorkshopVideo;

import java.util.Map;

public class TrackProgressPresenter extends TrackActivityPresenter {
    public String subtitle = "";
    @DrawableRes public int whiteIcon;
    @DrawableRes public int stepIcon = R.drawable.step_video_white;
    public long nextStepId;
    public long nextActivityId;
    public String nextStepType;
    public String colorHex = "#ffffff";
    /**
     * Filled only for syllabus activities: stage remoteId → that stage's completed steps.
     */
    public Map<Long, Integer> completedStepsMap = new ArrayMap<>();
    public int syllabusId;

    public TrackProgressPresenter(TrackActivityModel trackActivity, TrackProgress progress, Syllabus syllabus) {
        super(trackActivity);
        // super has already run, so its SYLLABUS title came from the model's previous syllabus.
        // This line then replaces the syllabus on the shared model object.
        this.activity.syllabus = syllabus;
        nextStepId = progress.nextStepId;
        nextStepType = progress.nextStepType;
        nextActivityId = progress.nextActivityId;
        // Replaces the white default with the syllabus's primary topic color for every activity
        // type.
        colorHex = syllabus.primaryTopic().colorHex;

        // Switches on the raw model type, not the normalized one, so course and instruction
        // activities take the default branch.
        switch (this.activity.activityType) {
            case TrackActivityTypes.SYLLABUS:
                whiteIcon = R.drawable.icon_course_white;
                // Only syllabus activities choose a step icon; other types keep the video default.
                stepIcon(progress);
                setSubtitleForSyllabus(this.activity.syllabus, progress);
                break;
            case TrackActivityTypes.WORKSHOP:
                setSubtitleForWorkshop(this.activity.workshop, progress);
                whiteIcon = R.drawable.icon_workshop_white;
                break;
            default:
                whiteIcon = R.drawable.icon_course_white;
                break;
        }
    }

    public static class TrackActivityStepTypes {
        public static final String VIDEO = "Video";
        public static final String CODE = "CodeChallenge";
        public static final String QUIZ = "Quiz";
    }

    private void setSubtitleForWorkshop(Workshop workshop, TrackProgress progress) {
        // The subtitle becomes the title of the video whose remoteId equals nextStepId, and stays
        // empty when none matches.
        for (WorkshopVideo workshopVideo : workshop.workshopVideos) {
            if (workshopVideo.video.remoteId == progress.nextStepId) {
                subtitle = workshopVideo.video.title;
                break;
            }
        }
    }

    private void setSubtitleForSyllabus(Syllabus syllabus, TrackProgress progress) {
        for (Stage stage : syllabus.stages) {
            completedStepsMap.put(stage.remoteId, stage.completedSteps);
            // With no next step type, each stage with steps overwrites the subtitle. Example:
            // stages A(a1), B(empty), C(c1) → subtitle c1, the first step of the last non-empty
            // stage.
            if (progress.nextStepType == null) { //no next step, so use the first step of the stage
                if (stage.steps.size() != 0) {
                    Step step = stage.steps.get(0);
                    subtitle = step.title;
                }
                continue;
            }

            for (Step step : stage.steps) {
                // A match needs both the id and the type. There is no break, so a later match
                // overwrites an earlier one.
                if (step.remoteId == progress.nextStepId && progress.nextStepType.equals(step.type)) {
                    subtitle = step.title;
                }
            }
        }
    }

    public void stepIcon(TrackProgress progress) {
        // The null check must come first because a switch on a null String throws
        // NullPointerException.
        if (progress.nextStepType == null) { //no next step, fall back to video
            stepIcon = R.drawable.step_video_white;
            return;
        }
        switch (progress.nextStepType) {
            case TrackActivityStepTypes.VIDEO:
                stepIcon = R.drawable.step_video_white;
                break;
            case TrackActivityStepTypes.CODE:
                stepIcon = R.drawable.step_code_white;
                break;
            case TrackActivityStepTypes.QUIZ:
                stepIcon = R.drawable.step_quiz_white;
                break;
            // Unrecognized step types show the video icon.
            default: //video
                stepIcon = R.drawable.step_video_white;
                break;
        }
    }
}
