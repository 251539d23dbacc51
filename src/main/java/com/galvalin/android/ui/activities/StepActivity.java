/*
 * Shows one step of a stage (a video, quiz or code challenge) in a fragment container, under a
 * navbar with a title, previous, next, close and cast buttons. The stage id, step id and step type
 * come from saved state or intent extras. Each onResume loads the stage and step together, and
 * setCurrentStep then binds the title, the button states and the matching fragment. Navigation
 * moves by index through stage.steps, while button enabling compares the step's orderIndex with
 * the step count. Bus events drive stage completion, the badge dialog and navbar fading. finish
 * always hands the ids of the step last shown back to the caller.
 */
package com.galvalin.android.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.MediaRouteButton;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.galvalin.android.R;
import com.galvalin.android.data.models.core.Badge;
import com.galvalin.android.data.models.core.Stage;
import com.galvalin.android.data.models.core.Step;
import com.galvalin.android.data.models.events.BadgeEarnedEvent;
import com.galvalin.android.data.models.events.NextStepEvent;
import com.galvalin.android.data.models.events.VideoCollapsedEvent;
import com.galvalin.android.data.models.events.VideoExpandedEvent;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.rx.ObservablePair;
import com.galvalin.android.ui.activities.base.ActiveAccountActivity;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.dialogs.THAlertDialog;
import com.galvalin.android.ui.fragments.CodeChallengeFragment;
import com.galvalin.android.ui.fragments.QuizFragment;
import com.galvalin.android.ui.fragments.StepItemFragment;
import com.galvalin.android.ui.fragments.StepVideoFragment;
import com.galvalin.android.ui.widgets.Navbar;
import com.galvalin.android.ui.widgets.THImageButton;
import com.galvalin.android.util.SoundHelper;
import com.galvalin.android.util.cast.CastConsumer;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class StepActivity extends ActiveAccountActivity {

    /**
     * The result code passed to setResult in finish, together with the stage id, step id and step
     * type extras.
     */
    public static final int STEP_ACTIVITY_RESULT = 1;

    @InjectView(R.id.navbar) Navbar navbar;
    @InjectView(R.id.navbar_title) TextView stepTitle;

    @InjectView(R.id.btn_cast) MediaRouteButton castBtn;

    @InjectView(R.id.btn_close) THImageButton closeBtn;
    @InjectView(R.id.btn_next) THImageButton nextBtn;
    @InjectView(R.id.btn_prev) THImageButton prevBtn;

    private Stage stage;
    private Step currentStep;

    /**
     * stepType and stepId are overwritten by setCurrentStep, so once data has loaded they name the
     * step on screen. Before that they hold the values read in onActivityInjected, which is -1 for
     * an id missing from the intent or state.
     */
    private String stepType;
    private long stepId;
    private long stageId;

    /**
     * Registered in setupChromecast and again in each onResume, and removed in each onPause.
     */
    protected CastConsumer castConsumer;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_step;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A video expand may have faded the navbar out, so a configuration change shows it again
        // right away.
        navbar.fadeIn(true);
    }

    @Override
    protected void onActivityInjected(Bundle savedInstanceState) {
        // Saved state wins over the intent, so after recreation the step the user had moved to is
        // reopened, not the one first requested.
        if (savedInstanceState != null) {
            stageId = savedInstanceState.getLong("treehouse.stage_id", -1);
            stepId = savedInstanceState.getLong("treehouse.step_id", -1);
            stepType = savedInstanceState.getString("treehouse.step_type");
        } else {
            stageId = getIntent().getLongExtra("treehouse.stage_id", -1);
            stepId = getIntent().getLongExtra("treehouse.step_id", -1);
            stepType = getIntent().getStringExtra("treehouse.step_type");
        }

        setupChromecast();
    }

    @Override
    protected void onPause() {
        // Balanced by onResume, which re-adds the consumer and increments the UI counter.
        if (castManager != null) {
            castManager.removeVideoCastConsumer(castConsumer);
            castManager.decrementUiCounter();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        navbar.fadeIn(true);
        // On the first resume stage and currentStep are still null, so both step buttons start
        // disabled until loadData delivers.
        updateStepButtons();
        loadData();

        if (castManager != null) {
            if (castConsumer != null) {
                castManager.addVideoCastConsumer(castConsumer);
            }
            castManager.incrementUiCounter();
        }
    }

    private void loadData() {
        // fromLatest pairs the newest stage with the newest step, so each later emission from
        // either source rebinds the screen. The error handler swallows failures, leaving the
        // current view untouched.
        subscription.add(ObservablePair.fromLatest(store.stage(stageId), store.step(stepId, stepType))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<Stage, ? extends Step>>() {
                               @Override
                               public void call(Pair<Stage, ? extends Step> pair) {
                                   stage = pair.first;
                                   setCurrentStep(pair.second);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // Keeps what is shown when the step or stage cannot be loaded.
                               }
                           }
                ));
    }

    private void setCurrentStep(Step step) {
        // A null step closes the screen, and finish still reports the ids held at that moment.
        if (step == null) {
            Timber.e("Set null step as current step");
            finish();
        } else {
            currentStep = step;
            // Keeping stepId and stepType in sync here is what lets onSaveInstanceState and finish
            // report the step actually shown.
            stepId = currentStep.remoteId;
            stepType = currentStep.type;
            bindStep();
        }
    }

    private void bindStep() {
        stepTitle.setText(currentStep.title);
        navbar.fadeIn(true);

        updateStepButtons();
        bindCurrentStepFragment();
    }

    private void bindCurrentStepFragment() {
        final FragmentManager manager = getSupportFragmentManager();
        final StepItemFragment currentStepFragment =
                (StepItemFragment) manager.findFragmentById(R.id.step_fragment_container);

        FragmentTransaction ft = null;
        if (currentStepFragment != null) {
            // When the fragment already shows this step id, nothing is replaced. Repeated
            // emissions or resumes therefore keep the existing fragment and its state.
            if (currentStepFragment.getArguments().getLong("treehouse.step_id") == currentStep.remoteId) {
                return;
            }
            // Removal and the later add share one transaction, so the container never holds two
            // step fragments.
            ft = manager.beginTransaction();
            ft.remove(currentStepFragment);
        }

        final StepItemFragment fragment;
        if (currentStep.type.equals("Video")) {
            fragment = new StepVideoFragment();
        } else if (currentStep.type.equals("Quiz")) {
            fragment = new QuizFragment();
        } else if (currentStep.type.equals("CodeChallenge")) {
            fragment = new CodeChallengeFragment();
        } else {
            // Only the types Video, Quiz and CodeChallenge have a fragment. Any other type throws.
            throw new IllegalArgumentException("Unknown step type: " + currentStep.type);
        }

        final Bundle args = new Bundle();
        // The step id stored here is the value checked at the top of this method on later binds.
        args.putLong("treehouse.syllabus_id", stage.syllabusId);
        args.putLong("treehouse.step_id", currentStep.remoteId);
        fragment.setArguments(args);

        if (ft == null) {
            ft = manager.beginTransaction();
        }
        ft.add(R.id.step_fragment_container, fragment);
        // Allowing state loss lets a load result that arrives after onSaveInstanceState still
        // commit without an IllegalStateException, although that transaction may then be missing
        // after recreation.
        ft.commitAllowingStateLoss();
    }

    private void updateStepButtons() {
        if (stage == null || currentStep == null) {
            nextBtn.disable();
            prevBtn.disable();
        } else {
            // orderIndex is compared as a 1-based position. With five steps, orderIndex 1 disables
            // previous, and orderIndex 5 disables next.
            if (currentStep.orderIndex > 1) {
                prevBtn.enable();
            } else {
                prevBtn.disable();
            }
            if (currentStep.orderIndex < stage.steps.size()) {
                nextBtn.enable();
            } else {
                nextBtn.disable();
            }
        }
    }

    @Subscribe
    public void onNextStepEvent(NextStepEvent event) {
        // Expects stage and currentStep to be loaded. On the last step the stage counts as
        // complete: it is tracked, a toast is shown and the screen closes. Otherwise it advances
        // as the next button does.
        if (currentStep.orderIndex >= stage.steps.size()) {
            metrics.track("Event", "Stage Has Been Completed", stage.title, stageId);
            Toast.makeText(this, R.string.stage_complete, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            onNextStepClicked(null);
        }
    }

    @Subscribe
    public void onBadgeEarned(BadgeEarnedEvent event) {
        final LoadingDialog loadingDialog =
                LoadingDialog.show(this, getString(R.string.working));

        // The badge comes from the stage's badgeId, and the dialog built below is shown on the
        // main thread once the badge arrives.
        store.badge(stage.badgeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthorizedAction<Badge>(this, loadingDialog) {
                    @Override public void call(final Badge badge) {
                        final int badgeWidth = getResources().
                                getDimensionPixelSize(R.dimen.badge_width);
                        final int badgeHeight = getResources().
                                getDimensionPixelSize(R.dimen.badge_height);
                        // The image view gets a badge_width by badge_height box with a text_margin
                        // bottom margin, and Picasso resizes the image into the same box.
                        final LinearLayout.LayoutParams params =
                                new LinearLayout.LayoutParams(badgeWidth, badgeHeight, 17f);
                        params.setMargins(0, 0, 0,
                                getResources().getDimensionPixelSize(R.dimen.text_margin));
                        final ImageView badgeImageView = new ImageView(StepActivity.this);
                        badgeImageView.setLayoutParams(params);
                        badgeImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                        Picasso.with(StepActivity.this)
                                .load(badge.imageUrls.url2)
                                .resize(badgeWidth, badgeHeight)
                                .centerInside()
                                .placeholder(R.drawable.badge_holder)
                                .into(badgeImageView);

                        new THAlertDialog.Builder(StepActivity.this)
                                .setHeaderView(badgeImageView)
                                .setTitle(getString(R.string.congratulations_title))
                                .setMessage("You've just earned the " + badge.name + " badge!")
                                .setPositiveButton(getString(R.string.keep_going),
                                        new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        finish();
                                    }
                                })
                                .show();
                        SoundHelper.playBadge(StepActivity.this);
                        // Runs right after the dialog is shown, without waiting for the user to
                        // respond.
                        store.performSyncUserInBackground();
                    }
                });
    }

    @Subscribe
    public void onVideoExpanded(VideoExpandedEvent event) {
        // Only video steps hide the navbar. Collapsing shows it again for any step, at once or
        // faded depending on event.immediate.
        if (currentStep != null && currentStep.type.equals("Video")) {
            navbar.fadeOut();
        }
    }

    @Subscribe
    public void onVideoCollapsed(VideoCollapsedEvent event) {
        navbar.fadeIn(event.immediate);
    }

    @OnClick(R.id.btn_close)
    public void onCloseClicked(View view) {
        finish();
    }

    @OnClick(R.id.btn_next)
    public void onNextStepClicked(View view) {
        // An empty step list leaves the current step unchanged.
        if (stage.steps.size() == 0) {
            return;
        }

        final int currentStepIndex = stage.steps.indexOf(currentStep);
        // indexOf uses equals. With five steps and the current one at index 4, min(4, 5) picks
        // index 4 again, and bindCurrentStepFragment returns early because the id matches. If
        // currentStep is not in the list, indexOf gives -1 and index 0 is chosen.
        final int nextStepIndex = Math.min(stage.steps.size() - 1, currentStepIndex + 1);
        final Step nextStep = stage.steps.get(nextStepIndex);
        if (nextStep != null) {
            setCurrentStep(nextStep);
        }
    }

    @OnClick(R.id.btn_prev)
    public void onPrevStepClicked(View view) {
        if (stage.steps.size() == 0) {
            return;
        }

        final int currentStepIndex = stage.steps.indexOf(currentStep);
        // At index 0, max(0, -1) keeps index 0, so pressing previous on the first step rebinds the
        // same step.
        final int prevStepIndex = Math.max(0, currentStepIndex - 1);
        final Step prevStep = stage.steps.get(prevStepIndex);
        if (prevStep != null) {
            setCurrentStep(prevStep);
        }
    }

    @Override
    public String metricsScreenName() {
        return "Viewed Step";
    }

    protected void setupChromecast() {
        // The button and consumer are registered only when castBtn is set, but a session reconnect
        // is tried either way.
        if (castBtn != null) {
            castManager.addMediaRouterButton(castBtn);
            castConsumer = new CastConsumer(castBtn);
            castManager.addVideoCastConsumer(castConsumer);
            castBtn.setVisibility(View.VISIBLE);
        }
        castManager.reconnectSessionIfPossible();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("treehouse.stage_id", stageId);
        // Before any step has loaded, the ids from the intent or earlier state are saved, so
        // recreation still targets the same step.
        if (currentStep != null) {
            outState.putLong("treehouse.step_id", currentStep.remoteId);
            outState.putString("treehouse.step_type", currentStep.type);
        } else {
            outState.putLong("treehouse.step_id", stepId);
            outState.putString("treehouse.step_type", stepType);
        }
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Each key falls back to the value already held when the bundle lacks it.
        stageId = savedInstanceState.getLong("treehouse.stage_id", stageId);
        stepId = savedInstanceState.getLong("treehouse.step_id", stepId);
        stepType = savedInstanceState.getString("treehouse.step_type", stepType);
    }

    @Override public void finish() {
        // Every exit path passes through here (close, null step, stage completion and the badge
        // dialog), so the caller always learns which step was last shown.
        Intent data = new Intent();
        data.putExtra("treehouse.step_id", stepId);
        data.putExtra("treehouse.step_type", stepType);
        data.putExtra("treehouse.stage_id", stageId);

        setResult(STEP_ACTIVITY_RESULT, data);

        super.finish();
        // Applied after super.finish, so the screen slides out toward the bottom while the screen
        // beneath stays in place.
        overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_bottom);
    }

}
