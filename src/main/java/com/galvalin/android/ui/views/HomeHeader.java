package com.galvalin.android.ui.views;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.core.Stage;
import com.galvalin.android.data.models.events.MainActivityNavigationRequestEvent;
import com.galvalin.android.data.models.misc.WorkshopVideo;
import com.galvalin.android.ui.home.TrackProgressPresenter;
import com.galvalin.android.ui.main.MainActivity;
import com.galvalin.android.ui.syllabus.SyllabusActivity;
import com.galvalin.android.ui.workshop.WorkshopActivity;
import com.galvalin.android.util.Metrics;

import javax.inject.Inject;

/**
 * Home screen header: the card of the activity to continue on the current track. Views and metrics
 * are only set in onFinishInflate, so bindTo must not run before inflation finishes.
 */
public class HomeHeader extends LinearLayout {

    @InjectView(R.id.home_current_track_card) LinearLayout trackCard;
    @InjectView(R.id.content_title) TextView trackTitle;
    @InjectView(R.id.progress) View trackProgress;

    @InjectView(R.id.empty_home_card) LinearLayout emptyCard;
    @InjectView(R.id.empty_home_image) ImageView image;
    @InjectView(R.id.empty_home_title) TextView title;
    @InjectView(R.id.empty_home_msg) TextView message;
    @InjectView(R.id.btn_tracks_cta) Button tracksBtn;
    @InjectView(R.id.btn_library_cta) Button libraryBtn;

    @InjectView(R.id.track_suggestion_card) LinearLayout trackSuggestionCard;
    @InjectView(R.id.track_suggestion_remove_from_home) ImageButton trackSuggestionRemoveBtn;
    @InjectView(R.id.track_suggestion_image) ImageView trackSuggestionImage;
    @InjectView(R.id.track_suggestion_title) TextView trackSuggestionTitle;
    @InjectView(R.id.track_suggestion_msg) TextView trackSuggestionDesc;
    @InjectView(R.id.track_suggestion_join_track_cta) Button trackSuggestionJoinBtn;

    @InjectView(R.id.content_next_step) TextView nextStep;
    @InjectView(R.id.content_progress_circles) TrackProgressCircles progressCircles;
    @InjectView(R.id.btn_continue) Button continueBtn;

    @Inject Metrics metrics;
    @Inject Store store;

    private boolean hasTrack = false, hasContent = false, hasSuggestedTrack = false;

    public HomeHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Views must be bound before bindTo touches any card. The component inject supplies
        // metrics, which the track click and onViewRemoved use.
        ButterKnife.inject(this);
        Treehouse.component(getContext()).inject(this);
    }

    /**
     * Shows the current track's card: the activity to continue, its next step and the progress
     * through its stages or videos. The empty and suggestion cards are the home screen's, not this
     * header's.
     */
    public void bindTo(final TrackProgressPresenter presenter) {
        trackSuggestionCard.setVisibility(View.GONE);
        emptyCard.setVisibility(View.GONE);

        trackTitle.setText(presenter.title);
        nextStep.setText(presenter.subtitle);
        progressCircles.bindTo(presenter);

        int completed = 0;
        int total = 0;
        if (presenter.isWorkshop()) {
            for (WorkshopVideo workshopVideo : presenter.activity.workshop.workshopVideos) {
                total++;
                completed += workshopVideo.video.isCompleted() ? 1 : 0;
            }
        } else if (presenter.activity.syllabus != null) {
            for (Stage stage : presenter.activity.syllabus.stages) {
                total += stage.steps.size();
                Integer done = presenter.completedStepsMap.get(stage.remoteId);
                completed += done != null ? done : 0;
            }
        }
        float progress = total == 0 ? 0 : Math.min(100f, 100f * completed / total);
        // Only an exact 100 gets the "full" drawable; 99.9 still uses the partial one.
        trackProgress.setBackgroundResource(progress == 100f ? R.drawable.content_progress_full : R.drawable.content_progress);
        // Width 0 with progress as the weight makes the weight alone set the bar's width.
        trackProgress.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, progress));

        trackCard.setVisibility(View.VISIBLE);
        OnClickListener continueTrack = new OnClickListener() {
            @Override
            public void onClick(View v) {
                metrics.track("Action", "Continued Track from Home", presenter.title, presenter.activity.activityId);
                Intent intent;
                if (presenter.isWorkshop()) {
                    intent = new Intent(getContext(), WorkshopActivity.class);
                    intent.putExtra("treehouse.workshop_id", presenter.activity.activityId);
                    intent.putExtra("treehouse.video_id", presenter.nextStepId);
                } else {
                    intent = new Intent(getContext(), SyllabusActivity.class);
                    intent.putExtra("treehouse.syllabus_id", presenter.activity.activityId);
                    intent.putExtra("treehouse.topic_color", presenter.colorHex);
                }
                FragmentActivity context = (FragmentActivity) getContext();
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay_in_place);
            }
        };
        trackCard.setOnClickListener(continueTrack);
        continueBtn.setOnClickListener(continueTrack);
    }

    @OnClick(R.id.btn_tracks_cta) public void tracksBtnClicked() {
        navigateTo(MainActivity.DrawerView.Home);
    }

    @OnClick(R.id.btn_library_cta) public void libraryBtnClicked() {
        navigateTo(MainActivity.DrawerView.Library);
    }

    /**
     * Navigation goes through the event bus instead of calling the activity directly.
     */
    private void navigateTo(MainActivity.DrawerView drawerView) {
        Treehouse.component(getContext()).bus().post(new MainActivityNavigationRequestEvent(drawerView));
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Metrics are flushed every time any child view is removed from this layout.
        metrics.flush();
    }
}
