/*
 * Home screen header view that chooses which of its three cards to show and makes their buttons
 * open the matching screen. Its fields are filled in onFinishInflate by the view injector and by
 * the app component, so both bindTo overloads and onViewRemoved rely on inflation having finished.
 * The user-based bindTo sets three flags from null checks on the tracks and the user's home
 * contents and then picks the empty-card text and buttons from them. The presenter-based bindTo
 * shows only the current-track card, with progress counted from workshop videos or syllabus steps.
 * Clicks start TrackActivity, WorkshopActivity or SyllabusActivity with a slide animation, or post
 * a navigation event on the bus.
 */
package com.galvalin.android.ui.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.core.Stage;
import com.galvalin.android.data.models.events.MainActivityNavigationRequestEvent;
import com.galvalin.android.data.models.misc.WorkshopVideo;
import com.galvalin.android.data.models.presenters.ContentPresenter;
import com.galvalin.android.ui.activities.TrackActivity;
import com.galvalin.android.ui.home.TrackProgressPresenter;
import com.galvalin.android.ui.main.MainActivity;
import com.galvalin.android.ui.syllabus.SyllabusActivity;
import com.galvalin.android.ui.workshop.WorkshopActivity;
import com.galvalin.android.util.Metrics;

import javax.inject.Inject;

/**
 * Home screen header with three cards: current track, suggested track and an empty-state card.
 * bindTo(TrackProgressPresenter) shows the current track's card for the activity to continue.
 * Views and metrics are only set in onFinishInflate, so bindTo must not run before inflation
 * finishes.
 */
public class HomeHeader extends LinearLayout {

    /**
     * Current-track card: title text plus a bar whose width comes from its layout weight.
     */
    @InjectView(R.id.home_current_track_card) LinearLayout trackCard;
    @InjectView(R.id.content_title) TextView trackTitle;
    @InjectView(R.id.progress) View trackProgress;

    /**
     * Empty-state card; its text, image and which of the two buttons show are set by the
     * user-based bindTo.
     */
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

    /**
     * Read by the continue-track clicks and flushed in onViewRemoved; null until onFinishInflate
     * runs the component injection.
     */
    @Inject Metrics metrics;
    @Inject Store store;

    /**
     * Set on every call of the user-based bindTo and read only at the end of that call to choose
     * the empty-card state.
     */
    private boolean hasTrack = false, hasContent = false, hasSuggestedTrack = false;

    /**
     * Only the inflater-style constructor exists, so this header is built from XML and reaches
     * onFinishInflate.
     */
    public HomeHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Views are bound first, then dependencies; both have to be done before any bindTo call,
        // since those dereference the injected views and metrics.
        ButterKnife.inject(this);
        Treehouse.component(getContext()).inject(this);
    }

    /**
     * user must not be null because user.homeContents is read unconditionally; track and
     * suggestedTrack may each be null to hide their card.
     */
    public void bindTo(final User user, final Track track, final Track suggestedTrack) {
        // Suggested Track
        if (suggestedTrack == null) {
            hasSuggestedTrack = false;
            trackSuggestionCard.setVisibility(View.GONE);
        } else {
            hasSuggestedTrack = true;
            // The presenter supplies the displayed title rather than the raw track field.
            ContentPresenter contentPresenter = new ContentPresenter(suggestedTrack);
            trackSuggestionTitle.setText(contentPresenter.title());

            // Prefers the one-line description, falls back to the full description, and hides the
            // text when both are null.
            if (suggestedTrack.oneLineDescription != null) {
                trackSuggestionDesc.setText(suggestedTrack.oneLineDescription);
            } else if (suggestedTrack.description != null) {
                trackSuggestionDesc.setText(suggestedTrack.description);
            } else {
                trackSuggestionDesc.setVisibility(View.GONE);
            }

            trackSuggestionCard.setVisibility(View.VISIBLE);

            trackSuggestionJoinBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), TrackActivity.class);
                    intent.putExtra("treehouse.track_id", suggestedTrack.remoteId);
                    // The cast requires the header to live in a FragmentActivity; any other
                    // context throws ClassCastException on click.
                    FragmentActivity context = (FragmentActivity) getContext();
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay_in_place);
                }
            });

            trackSuggestionRemoveBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Rebinding with a null suggestion reruns the whole card selection, so the
                    // track or empty card can reappear once the suggestion is dismissed.
                    bindTo(user, track, null);

                    // Clears the stored suggestion id so the suggestion is not offered again from
                    // preferences.
                    Treehouse.component(getContext()).prefs().removeSuggestedTrackId();
                }
            });
        }

        // Current track
        if (track == null) {
            hasTrack = false;
            trackCard.setVisibility(View.GONE);
        } else {
            hasTrack = true;

            ContentPresenter contentPresenter = new ContentPresenter(track);
            trackTitle.setText(contentPresenter.title());

            // Only an exact 100 picks the full-bar drawable; 99.9 still uses the partial one.
            if (contentPresenter.progress() == 100f) {
                trackProgress.setBackgroundResource(R.drawable.content_progress_full);
            } else {
                trackProgress.setBackgroundResource(R.drawable.content_progress);
            }
            // The weight is the raw progress value, for example 40 for 40 percent, and unlike the
            // presenter overload it is not capped at 100.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    contentPresenter.progress()
            );
            trackProgress.setLayoutParams(params);

            trackCard.setVisibility(View.VISIBLE);

            trackCard.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the continue action with the track's title and remote id before leaving
                    // the screen.
                    metrics.track("Action", "Continued Track from Home", track.title, track.remoteId);
                    Intent intent = new Intent(getContext(), TrackActivity.class);
                    intent.putExtra("treehouse.track_id", track.remoteId);
                    FragmentActivity context = (FragmentActivity) getContext();
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay_in_place);
                }
            });
        }

        //  Library
        if (user.homeContents == null || user.homeContents.size() <= 0) {
            hasContent = false;
        } else {
            hasContent = true;
        }

        // Empty home
        Resources res = getResources();
        // Checked in order: track and content hides the empty card; else a suggestion hides both
        // track and empty cards; else track only shows the no-courses text with the library
        // button; else content only shows the no-track text with the tracks button and no image;
        // else both buttons show.
        if (hasTrack && hasContent) {
            emptyCard.setVisibility(View.GONE);
        } else if (hasSuggestedTrack) {
            // Example: a current track, no home contents and a suggestion reach this branch, so
            // the just-bound track card is hidden again and only the suggestion shows.
            trackCard.setVisibility(View.GONE);
            emptyCard.setVisibility(View.GONE);
        } else if (hasTrack) {
            title.setText(res.getString(R.string.empty_home_content_no_courses_label));
            message.setText(res.getString(R.string.empty_home_content_no_courses_msg));

            image.setVisibility(View.VISIBLE);
            tracksBtn.setVisibility(View.GONE);
            libraryBtn.setVisibility(View.VISIBLE);
            emptyCard.setVisibility(View.VISIBLE);
        } else if (hasContent) {
            title.setText(res.getString(R.string.empty_home_content_no_track_label));
            // The image is hidden only in this content-without-track state.
            image.setVisibility(View.GONE);

            message.setText(res.getString(R.string.empty_home_content_no_track_msg));
            tracksBtn.setVisibility(View.VISIBLE);
            libraryBtn.setVisibility(View.GONE);
            emptyCard.setVisibility(View.VISIBLE);
        } else {
            title.setText(res.getString(R.string.empty_home_content_label));
            message.setText(res.getString(R.string.empty_home_content_msg));

            image.setVisibility(View.VISIBLE);
            tracksBtn.setVisibility(View.VISIBLE);
            libraryBtn.setVisibility(View.VISIBLE);
            emptyCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the current track's card: the activity to continue, its next step and the progress
     * through its stages or videos. The empty and suggestion cards are the home screen's, not this
     * header's.
     */
    public void bindTo(final TrackProgressPresenter presenter) {
        // Hides the other two cards outright, since this overload never decides between empty and
        // suggestion states.
        trackSuggestionCard.setVisibility(View.GONE);
        emptyCard.setVisibility(View.GONE);

        trackTitle.setText(presenter.title);
        nextStep.setText(presenter.subtitle);
        // The circles read the same presenter, so they show its progress alongside the bar.
        progressCircles.bindTo(presenter);

        int completed = 0;
        int total = 0;
        // A workshop counts each video as one step, done when its video reports completed.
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
        // Zero steps gives 0 instead of dividing by zero; otherwise float percentage capped at
        // 100, for example 3 of 8 done gives 37.5 and 9 counted of 8 gives 100.
        float progress = total == 0 ? 0 : Math.min(100f, 100f * completed / total);
        // Full-bar drawable only when the capped value reaches exactly 100, meaning completed is
        // at least total.
        trackProgress.setBackgroundResource(progress == 100f ? R.drawable.content_progress_full : R.drawable.content_progress);
        // Width 0 with progress as the weight makes the weight alone set the bar's width.
        trackProgress.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, progress));

        trackCard.setVisibility(View.VISIBLE);
        // One listener shared by the card and the continue button so both open the same screen.
        OnClickListener continueTrack = new OnClickListener() {
            @Override
            public void onClick(View v) {
                metrics.track("Action", "Continued Track from Home", presenter.title, presenter.activity.activityId);
                Intent intent;
                // Workshops open at the presenter's next step id, while syllabi get the topic
                // colour instead of a step id.
                if (presenter.isWorkshop()) {
                    intent = new Intent(getContext(), WorkshopActivity.class);
                    intent.putExtra("treehouse.workshop_id", presenter.activity.activityId);
                    intent.putExtra("treehouse.video_id", presenter.nextStepId);
                } else {
                    intent = new Intent(getContext(), SyllabusActivity.class);
                    intent.putExtra("treehouse.syllabus_id", presenter.activity.activityId);
                    intent.putExtra("treehouse.topic_color", presenter.colorHex);
                }
                // Needs a FragmentActivity context for the cast and the transition override.
                FragmentActivity context = (FragmentActivity) getContext();
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay_in_place);
            }
        };
        trackCard.setOnClickListener(continueTrack);
        continueBtn.setOnClickListener(continueTrack);
    }

    /**
     * Navigates to the Home drawer view; the view injector wires this with a debounced listener.
     */
    @OnClick(R.id.btn_tracks_cta) public void tracksBtnClicked() {
        navigateTo(MainActivity.DrawerView.Home);
    }

    /**
     * Shown in the no-courses and all-empty states to send the user to the library drawer view.
     */
    @OnClick(R.id.btn_library_cta) public void libraryBtnClicked() {
        navigateTo(MainActivity.DrawerView.Library);
    }

    /**
     * Posts the request on the bus rather than calling the activity, leaving the navigation to
     * whichever subscriber handles the event.
     */
    private void navigateTo(MainActivity.DrawerView drawerView) {
        Treehouse.component(getContext()).bus().post(new MainActivityNavigationRequestEvent(drawerView));
    }

    /**
     * Flushes metrics each time any child view is removed from this layout, which needs metrics to
     * be injected by then.
     */
    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        metrics.flush();
    }
}
