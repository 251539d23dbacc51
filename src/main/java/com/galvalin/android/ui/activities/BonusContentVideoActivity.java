/*
 * Shows the videos of one bonus content item one step at a time, with close, next and previous
 * buttons in a navbar. onResume loads the whole step list from the store and picks the step whose
 * remoteId equals stepId. setCurrentStep is the single path that shows a step: it sets the title,
 * fades the navbar in, updates the step buttons and swaps a BonusContentVideoFragment into the
 * container. Bus events for video expand and collapse hide and show the navbar.
 */
package com.galvalin.android.ui.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.galvalin.android.R;
import com.galvalin.android.data.models.core.BonusContentVideo;
import com.galvalin.android.data.models.events.VideoCollapsedEvent;
import com.galvalin.android.data.models.events.VideoExpandedEvent;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.ui.base.ActiveAccountActivity;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.fragments.BonusContentVideoFragment;
import com.galvalin.android.ui.widgets.Navbar;
import com.galvalin.android.ui.widgets.THImageButton;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BonusContentVideoActivity extends ActiveAccountActivity {
    private long bonusContentId;
    /**
     * Steps are matched on remoteId, not on list position.
     */
    private long stepId;
    private List<BonusContentVideo> steps;
    private BonusContentVideo currentStep;

    private void bindView() {
        stepTitle.setText(currentStep.video.title);
        toolbar.fadeIn(true);
        updateStepButtons();
    }

    /**
     * orderIndex is treated as 1-based. With three steps, orderIndex 1 disables previous, 3
     * disables next, and 2 enables both at half opacity. Disabled buttons are dimmed to 0.3. With
     * no current step both stay disabled.
     */
    private void updateStepButtons() {
        if (currentStep != null) {
            if (currentStep.orderIndex > 1) {
                prevBtn.setEnabled(true);
                prevBtn.setAlpha(.5f);
            } else {
                prevBtn.setEnabled(false);
                prevBtn.setAlpha(.3f);
            }

            if (currentStep.orderIndex < steps.size()) {
                nextBtn.setEnabled(true);
                nextBtn.setAlpha(.5f);
            } else {
                nextBtn.setEnabled(false);
                nextBtn.setAlpha(.3f);
            }
        } else {
            nextBtn.setEnabled(false);
            nextBtn.setAlpha(.3f);

            prevBtn.setEnabled(false);
            prevBtn.setAlpha(.3f);
        }
    }

    private void loadStep() {
        LoadingDialog dialog = LoadingDialog.show(this);

        // The store query runs on a new thread and the result comes back on the main thread, where
        // the views are touched. The subscription is kept in subscription.
        subscription.add(store.bonusContentVideos(bonusContentId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthorizedAction<List<BonusContentVideo>>(this, dialog) {
                    @Override public void call(List<BonusContentVideo> bonusContentVideos) {
                        steps = bonusContentVideos;
                        // If no step matches stepId, currentStep stays null, so the buttons stay
                        // disabled and the next onResume loads again.
                        for (BonusContentVideo step : steps) {
                            if (step.remoteId == stepId) {
                                setCurrentStep(step);
                                break;
                            }
                        }
                    }
                }));
    }

    private void setCurrentStep(BonusContentVideo step) {
        currentStep = step;
        // A step without a video is stored as current but nothing is rebound, so the title and
        // fragment keep showing the previous step.
        if (currentStep != null && currentStep.video != null) {
            bindView();
            bindCurrentStepFragment();
        }
    }

    private void bindCurrentStepFragment() {
        FragmentManager fm = getSupportFragmentManager();
        BonusContentVideoFragment fragment = (BonusContentVideoFragment) fm.findFragmentById(R.id.step_fragment_container);
        if (fragment != null) {
            // Reselecting the step already shown leaves its fragment untouched. This happens when
            // next or previous is clamped at either end of the list.
            if (fragment.videoId == currentStep.video.remoteId) {
                return;
            }

            // The old fragment's removal is committed in its own transaction ahead of the add, so
            // only one step fragment ends up in the container.
            fm.beginTransaction()
                    .remove(fragment)
                    .commit();
        }

        fragment = new BonusContentVideoFragment();
        Bundle args = new Bundle();
        args.putLong("treehouse.bonus_content_id", bonusContentId);
        args.putLong("treehouse.video_id", currentStep.video.remoteId);
        fragment.setArguments(args);

        fm.beginTransaction()
                .add(R.id.step_fragment_container, fragment)
                .commit();
    }

    @Override protected int getLayoutResource() {
        return R.layout.activity_step;
    }

    @Override public void onActivityInjected(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            bonusContentId = savedInstanceState.getLong("treehouse.bonus_content_id", -1);
            stepId = savedInstanceState.getLong("treehouse.video_id", -1);
        } else {
            bonusContentId = getIntent().getLongExtra("treehouse.bonus_content_id", -1);
            stepId = getIntent().getLongExtra("treehouse.video_id", -1);
        }
        // No step is known yet, so both step buttons start disabled and dimmed.
        updateStepButtons();
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        toolbar.fadeIn(true);
    }

    @OnClick(R.id.btn_close) public void onCloseClicked(View v) {
        finish();
    }

    @OnClick(R.id.btn_next) public void onNextStepClicked(View v) {
        // The index is clamped to the last step. With 4 steps and the current one at index 3,
        // nextIndex = min(3, 4) = 3, so the same step is reselected. If currentStep is not in the
        // list, indexOf gives -1 and the first step is chosen.
        if (steps.size() != 0) {
            int index = steps.indexOf(currentStep);
            int nextIndex = Math.min(steps.size() - 1, index + 1);
            BonusContentVideo nextStep = steps.get(nextIndex);
            if (nextStep != null) {
                setCurrentStep(nextStep);
            }
        }
    }

    @OnClick(R.id.btn_prev) public void onPrevStepClicked(View v) {
        if (steps.size() != 0) {
            // The index is clamped at 0. From index 0, max(0, -1) = 0 reselects the first step.
            int prevIndex = Math.max(0, steps.indexOf(currentStep) - 1);
            BonusContentVideo prevStep = steps.get(prevIndex);
            if (prevStep != null) {
                setCurrentStep(prevStep);
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Skips reloading once a step is shown, so returning to the screen keeps the current step
        // instead of jumping back to stepId.
        if (steps == null || currentStep == null) {
            loadStep();
        }
    }

    /**
     * These are Otto events. Expanding the video fades the navbar out, and collapsing fades it
     * back in.
     */
    @Subscribe public void onVideoExpanded(VideoExpandedEvent event) {
        toolbar.fadeOut();
    }

    @Subscribe public void onVideoCollapsed(VideoCollapsedEvent event) {
        toolbar.fadeIn();
    }

    @InjectView(R.id.navbar)
    Navbar toolbar;

    @InjectView(R.id.navbar_title)
    TextView stepTitle;

    @InjectView(R.id.btn_close)
    THImageButton closeBtn;

    @InjectView(R.id.btn_next)
    THImageButton nextBtn;

    @InjectView(R.id.btn_prev)
    THImageButton prevBtn;

    @Override public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_bottom);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The step may not be loaded yet; keep the requested one then
        outState.putLong("treehouse.step_id", currentStep != null ? currentStep.remoteId : stepId);
        outState.putLong("treehouse.bonus_content_id", bonusContentId);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The current field values serve as defaults, so an absent key leaves the id unchanged.
        bonusContentId = savedInstanceState.getLong("treehouse.bonus_content_id", bonusContentId);
        stepId = savedInstanceState.getLong("treehouse.step_id", stepId);
    }

    @Override public String metricsScreenName() {
        return "Viewed Bonus Content Video";
    }
}
