/*
 * Draws a row of progress circles, one per workshop video or per syllabus stage, each marked
 * inactive, active or complete. bindTo reads a TrackProgressPresenter and dispatches on its kind,
 * while bindSyllabus works straight from a Syllabus and tints its circles with the primary topic's
 * colour. Every entry point first removes existing children, so rebinding replaces the row rather
 * than appending to it.
 */
package com.galvalin.android.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvalin.android.R;
import com.galvalin.android.data.models.core.Stage;
import com.galvalin.android.data.models.core.Step;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.misc.WorkshopVideo;
import com.galvalin.android.ui.home.TrackProgressPresenter;
import com.galvalin.android.util.ColorUtils;

public class TrackProgressCircles extends LinearLayout {
    public TrackProgressCircles(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindTo(TrackProgressPresenter presenter) {
        // If the presenter is neither kind, the row stays empty.
        removeAllViews();
        if (presenter.isSyllabus()) {
            bindSyllabusFromPresenter(presenter);
        } else if (presenter.isWorkshop()) {
            bindWorkshopFromPresenter(presenter);
        }
    }

    private void bindWorkshopFromPresenter(TrackProgressPresenter presenter) {
        for (WorkshopVideo workshopVideo : presenter.activity.workshop.workshopVideos) {
            // attachToRoot is false so the circle gets layout params from this LinearLayout
            // without being attached yet; addView attaches it below.
            ImageView circle =
                    (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.progress_circle, this, false);
            // Videos have only two states here, so a workshop circle is never drawn as active.
            if (workshopVideo.video.isCompleted()) {
                circle.setImageResource(R.drawable.progress_complete);
            } else {
                circle.setImageResource(R.drawable.progress_inactive);
            }
            addView(circle);
        }
    }

    public void bindSyllabus(Syllabus syllabus) {
        removeAllViews();
        if (syllabus != null) {
            String colorString = syllabus.primaryTopic().colorHex;
            for (Stage stage : syllabus.stages) {
                int completedSteps = 0;
                ImageView circle =
                        (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.progress_circle, this, false);
                for (Step step : stage.steps) {
                    if (step.isCompleted()) {
                        ++completedSteps;
                    }
                }
                // Zero is tested before the full check, so a stage with no steps shows inactive;
                // for example, 2 of 4 steps completed falls through to active.
                if (completedSteps == 0) {
                    Drawable inactive =
                            ColorUtils.colorResourceWithHex(getContext(), R.drawable.progress_inactive, colorString);
                    circle.setImageDrawable(inactive);
                } else if (completedSteps == stage.steps.size()) {
                    Drawable complete =
                            ColorUtils.colorResourceWithHex(getContext(), R.drawable.progress_complete, colorString);
                    circle.setImageDrawable(complete);
                } else {
                    Drawable active =
                            ColorUtils.colorResourceWithHex(getContext(), R.drawable.progress_active, colorString);
                    circle.setImageDrawable(active);
                }
                addView(circle);
            }
        }
    }

    private void bindSyllabusFromPresenter(TrackProgressPresenter presenter) {
        for (Stage stage : presenter.activity.syllabus.stages) {
            // Stages missing from the map get no circle at all, so the row can have fewer circles
            // than the syllabus has stages.
            if (presenter.completedStepsMap.containsKey(stage.remoteId)) {
                int completedSteps = presenter.completedStepsMap.get(stage.remoteId);
                ImageView circle =
                        (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.progress_circle, this, false);
                // Here the full check comes first, so a stage with no steps and a count of 0 shows
                // complete; these circles use the untinted drawables.
                if (completedSteps == stage.steps.size()) {
                    circle.setImageResource(R.drawable.progress_complete);
                } else if (completedSteps == 0) {
                    circle.setImageResource(R.drawable.progress_inactive);
                } else {
                    circle.setImageResource(R.drawable.progress_active);
                }
                addView(circle);
            }
        }
    }
}
