/*
 * Hosts one step of a stage at a time. Stage id, step id and type come from saved state or the
 * launch intent. Each resume loads the step and its stage from the store, and a fragment chosen by
 * the step's type is swapped into the container. Previous and next buttons, and NextStepEvent from
 * fragments, move through stage.steps. Every move goes through bindData, which updates the ids,
 * title, buttons and fragment together. Bus events drive the badge dialog, stage completion and
 * navbar fading during video. finish always returns the ids of the last step shown.
 */
package com.galvalin.android.ui.step;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.Pair;
import android.support.v7.app.MediaRouteButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.cast.framework.CastButtonFactory;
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
import com.galvalin.android.ui.base.ActiveAccountActivity;
import com.galvalin.android.ui.base.StepItemFragment;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.dialogs.THAlertDialog;
import com.galvalin.android.ui.widgets.Navbar;
import com.galvalin.android.ui.widgets.THImageButton;
import com.galvalin.android.util.GooglePlayServicesUtils;
import com.galvalin.android.util.SoundHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Class that handles stage steps
 */
public class StepActivity extends ActiveAccountActivity {

    /**
     * The result code given to setResult in finish, so the caller gets this value rather than
     * RESULT_OK.
     */
    public static final int STEP_ACTIVITY_RESULT = 1;

    /**
     * Defaults to -1 when absent from the intent and saved state; setCurrentStep later overwrites
     * it with the loaded step's stage.
     */
    private long stageId;
    /**
     * Stays null until the first successful load; updateStepButtons and the navigation handlers
     * rely on it afterwards.
     */
    private Stage stage;
    private long stepId;
    private String stepType;
    private Step currentStep;

    /**
     * These fields are filled by the injector above.
     */
    @InjectView(R.id.navbar) Navbar navbar;
    @InjectView(R.id.navbar_title) TextView stepTitle;
    @InjectView(R.id.btn_cast) MediaRouteButton castBtn;
    @InjectView(R.id.btn_close) THImageButton closeBtn;
    @InjectView(R.id.btn_next) THImageButton nextBtn;
    @InjectView(R.id.btn_prev) THImageButton prevBtn;

    @Override
    public void onConfigurationChanged (Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The navbar is shown again after a configuration change so it is not left faded out.
        navbar.fadeIn(true);
    }

    @Override
    protected void onActivityInjected(Bundle savedInstanceState) {
        // Saved state takes priority over the intent, so a recreated activity reopens the last
        // step shown rather than the launch step.
        if (savedInstanceState != null) {
            stageId = savedInstanceState.getLong("treehouse.stage_id",-1);
            stepId = savedInstanceState.getLong("treehouse.step_id",-1);
            stepType = savedInstanceState.getString("treehouse.step_type");
        }
        else {
            stageId = getIntent().getLongExtra("treehouse.stage_id",-1);
            stepId = getIntent().getLongExtra("treehouse.step_id",-1);
            stepType = getIntent().getStringExtra("treehouse.step_type");
        }
        // The cast button is only wired up when Play services are installed.
        if (GooglePlayServicesUtils.arePlayServicesInstalled(this)) {
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), castBtn);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        navbar.fadeIn(true);
        // On the first resume stage and currentStep are null, so both buttons start disabled until
        // data arrives.
        updateStepButtons();
        // Runs on every resume; bindCurrentStepFragment keeps a fragment whose step id matches, so
        // reloading does not recreate it.
        loadData();
    }

    private void loadData() {
        // The step is fetched on the IO scheduler, then paired with its stage so bindData gets
        // both at once.
        subscription.add(store.step(stepId,stepType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Step, Observable<Pair<Step, Stage>>>() {
                    @Override
                    public Observable<Pair<Step, Stage>> call(final Step step) {
                        return store.stage(stageId)
                                .map(new Func1<Stage, Pair<Step, Stage>>() {
                                    @Override
                                    public Pair<Step, Stage> call(Stage s) {
                                        return new Pair<Step,Stage>(step,s);
                                    }
                                });
                    }
                })
                .subscribe(new Action1<Pair<Step,Stage>>() {
                    @Override
                    public void call(Pair<Step,Stage> stepInfo) {
                        bindData(stepInfo.first,stepInfo.second);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Keeps whatever is already shown when the step or stage cannot be loaded.
                    }
                }));
    }

    private void setCurrentStep(Step step) {
        // A null step ends the activity instead of showing anything.
        if (step == null) {
            finish();
        } else {
            currentStep = step;
            // The ids and type follow the shown step so that saved state and the finish result point at it.
            stepId = currentStep.remoteId;
            stageId = step.stageId;
            stepType = currentStep.type;
        }
    }

    /**
     * Ids, title, buttons and fragment are updated together so saved state, button states and the
     * visible fragment agree on one step.
     */
    private void bindData(Step step, Stage stage) {
        setCurrentStep(step);
        if (step == null) {
            return;
        }
        this.stage = stage;
        stepTitle.setText(currentStep.title);
        navbar.fadeIn(true);
        updateStepButtons();
        bindCurrentStepFragment();
    }

    /**
     * For example, if the fragment's args hold step id 42 and the current step is 43, the old
     * fragment is removed and the new one added in one transaction; id 43 on both sides returns
     * early.
     */
    private void bindCurrentStepFragment() {
        FragmentManager fm = getSupportFragmentManager();
        StepItemFragment stepFragment = (StepItemFragment) fm.findFragmentById(R.id.step_fragment_container);
        FragmentTransaction tx = null;
        if (stepFragment != null) {
            if (stepFragment.getArguments().getLong("treehouse.step_id") == currentStep.remoteId) {
                // Already showing the current step, don't replace.
                return;
            }
            else {
                // Remove the current fragment and add the correct one.
                tx = fm.beginTransaction();
                tx.remove(stepFragment);
            }
        }
        if (currentStep.type.equals("Video")) {
            stepFragment = new StepVideoFragment();
        }
        else if (currentStep.type.equals("Quiz")) {
            stepFragment = new QuizFragment();
        }
        else if (currentStep.type.equals("CodeChallenge")) {
            stepFragment = new CodeChallengeFragment();
        }
        else {
            // Only video, quiz and code challenge steps have fragments; any other type throws.
            throw new IllegalArgumentException("Unknown step type: " + currentStep
                    .type);
        }
        Bundle args = new Bundle();
        args.putLong("treehouse.syllabus_id",stage.syllabusId);
        // This step id is what the reuse check above reads back.
        args.putLong("treehouse.step_id",currentStep.remoteId);
        stepFragment.setArguments(args);
        if (tx == null) {
            tx = fm.beginTransaction();
        }
        tx.add(R.id.step_fragment_container,stepFragment);
        // bindData can run from an async callback after state is saved, where a plain commit would
        // throw.
        tx.commitAllowingStateLoss();
    }

    private void updateStepButtons() {
        // The checks treat orderIndex as a position counted from 1; with 5 steps, index 1 disables
        // previous and index 5 disables next.
        if (stage != null && currentStep != null) {
            if (currentStep.orderIndex > 1) {
                prevBtn.enable();
            }
            else {
                prevBtn.disable();
            }

            if (currentStep.orderIndex < stage.steps.size()) {
                nextBtn.enable();
            } else {
                nextBtn.disable();
            }
        }
        else {
            nextBtn.disable();
            prevBtn.disable();
        }
    }

    @Subscribe
    public void onNextStepEvent(NextStepEvent e) {
        // On the last step the stage counts as complete (metric, toast, finish); otherwise this
        // takes the same path as the next button.
        if (currentStep.orderIndex >= stage.steps.size()) {
            metrics.track("Event", "Stage Has Been Completed", stage.title, stageId);
            Toast.makeText(this, R.string.stage_complete, Toast.LENGTH_SHORT)
                    .show();
            finish();
        }
        else {
            onNextStepClicked(null);
        }
    }

    @Subscribe
    public void onBadgeEarned(BadgeEarnedEvent e) {
        // Loads the stage's badge, shows it as the dialog header with a placeholder while Picasso
        // loads the image, and finishes the activity when dismissed.
        final LoadingDialog loadingDialog = LoadingDialog.show(this, getString(R.string.working));
        store.badge(stage.badgeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthorizedAction<Badge>(this, loadingDialog) {
                    @Override
                    public void call(final Badge badge) {
                        final int width = getResources().getDimensionPixelSize(R.dimen.badge_width);
                        final int height = getResources().getDimensionPixelSize(R.dimen.badge_height);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                width, height, 17);
                        params.setMargins(0, 0, 0, getResources()
                                .getDimensionPixelSize(R.dimen
                                        .text_margin));
                        ImageView badgeImageView = new ImageView(StepActivity.this);
                        badgeImageView.setLayoutParams(params);
                        badgeImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        Picasso.with(StepActivity.this)
                                .load(badge.imageUrls.url2)
                                .resize(width, height)
                                .centerInside()
                                .placeholder(R.drawable.badge_holder)
                                .into(badgeImageView);
                        new THAlertDialog.Builder(StepActivity.this)
                                .setHeaderView(badgeImageView)
                                .setTitle(getString(R.string
                                        .congratulations_title))
                                .setMessage("You've just earned the " + badge.name + " " +
                                        "badge!")
                                .setPositiveButton(getString(R.string.keep_going), new
                                        DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface
                                                                        dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                                finish();
                                            }
                                        })
                                .show();
                        SoundHelper.playBadge(StepActivity.this);
                        store.performSyncUserInBackground();
                    }
                });
    }

    @Subscribe
    public void onVideoExpanded(VideoExpandedEvent e) {
        // The navbar is hidden only for video steps, but a collapse always shows it again, either
        // immediately or faded per the event.
        if (currentStep != null) {
            if (currentStep.type.equals("Video")) {
                navbar.fadeOut();
            }
        }
    }

    @Subscribe
    public void onVideoCollapsed(VideoCollapsedEvent e) {
        navbar.fadeIn(e.immediate);
    }

    @OnClick(R.id.btn_close)
    public void onCloseClicked(View btn) {
        finish();
    }

    @OnClick(R.id.btn_next)
    public void onNextStepClicked(View btn) {
        // Movement uses list position from indexOf, not orderIndex; with 3 steps at position 2,
        // nextIdx is min(2, 3) = 2, so the same step is rebound and the fragment kept. If
        // currentStep is not in the list, indexOf gives -1 and the first step is shown.
        if (stage.steps.size() == 0) return;
        int idx = stage.steps.indexOf(currentStep);
        int nextIdx = Math.min(stage.steps.size()-1,idx + 1);
        Step s = stage.steps.get(nextIdx);
        if (s != null) {
            bindData(s, stage);
        }
    }

    @OnClick(R.id.btn_prev)
    public void onPrevStepClicked(View btn) {
        if (stage.steps.size() == 0) return;

        // Clamped at 0, so on the first step the same step is rebound.
        int prevIdx = Math.max(0, stage.steps.indexOf(currentStep) - 1);
        Step s = stage.steps.get(prevIdx);
        if (s != null) {
            bindData(s, stage);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("treehouse.stage_id",stageId);
        // Values from the shown step are preferred, falling back to the launch ids when nothing
        // has loaded yet.
        if (currentStep != null) {
            outState.putLong("treehouse.step_id", currentStep.remoteId);
            outState.putString("treehouse.step_type", currentStep.type);
        }
        else {
            outState.putLong("treehouse.step_id",stepId);
            outState.putString("treehouse.step_type", stepType);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Current values serve as defaults, so missing keys keep what onActivityInjected read.
        stageId = savedInstanceState.getLong("treehouse.stage_id",stageId);
        stepId = savedInstanceState.getLong("treehouse.step_id", stepId);
        stepType = savedInstanceState.getString("treehouse.step_type", stepType);
    }

    @Override
    public void finish() {
        // The result carries the ids of the last step shown, since setCurrentStep keeps them in
        // sync with currentStep.
        Intent data = new Intent();
        data.putExtra("treehouse.step_id", stepId);
        data.putExtra("treehouse.step_type", stepType);
        data.putExtra("treehouse.stage_id", stageId);
        setResult(STEP_ACTIVITY_RESULT,data);
        super.finish();
        // The slide-out animation is set after super.finish so it applies to this closing
        // transition.
        overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_bottom);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_step;
    }

    @Override
    public String metricsScreenName() {
        return "Viewed Step";
    }
}
