/*
 * Activity that plays a workshop as a series of video steps, one WorkshopFragment per step, with
 * close, previous and next buttons. The workshop id comes from saved state or the launch intent.
 * On first resume, onResume loads the workshop from store on a background thread; later resumes
 * rebind the current video. loadData picks the video at workshop.videoIndex, and if the list is
 * empty it syncs once and loads again. setCurrentVideo then drives bindView, which sets the title,
 * replaces the fragment and updates the step buttons. The step buttons and NextStepEvent move
 * videoIndex, and video expand and collapse events hide and show the toolbar.
 */
package com.galvalin.android.ui.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.squareup.otto.Subscribe;
import com.galvalin.android.R;
import com.galvalin.android.data.models.core.Workshop;
import com.galvalin.android.data.models.events.NextStepEvent;
import com.galvalin.android.data.models.events.VideoCollapsedEvent;
import com.galvalin.android.data.models.events.VideoExpandedEvent;
import com.galvalin.android.data.models.misc.WorkshopVideo;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.ui.activities.base.ActiveAccountActivity;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.fragments.WorkshopFragment;
import com.galvalin.android.ui.widgets.Navbar;
import com.galvalin.android.ui.widgets.THImageButton;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WorkshopActivity extends ActiveAccountActivity {

	/**
	 * WorkshopActivity$$ViewInjector fills these fields; they are null until it runs and again
	 * after its reset.
	 */
	@InjectView(R.id.navbar) Navbar toolbar;
	@InjectView(R.id.navbar_title) TextView stepTitle;
	@InjectView(R.id.btn_close) THImageButton closeBtn;
	@InjectView(R.id.btn_next) THImageButton nextBtn;
	@InjectView(R.id.btn_prev) THImageButton prevBtn;

	/**
	 * -1 when neither saved state nor the intent carried an id.
	 */
	protected long workshopId;
	/**
	 * Null until loadData delivers; onResume uses that to choose between loading and rebinding.
	 * Its videoIndex is the current step's position and the step buttons change it in place.
	 */
	protected Workshop workshop;

	/**
	 * Stays null while the workshop has no videos, and then both step buttons are disabled.
	 */
	private WorkshopVideo currentVideo;
	/**
	 * Set before the sync starts, so an empty workshop is synced at most once per instance. This
	 * stops loadData and syncWorkshops from calling each other endlessly.
	 */
	private boolean workshopsSynced;

	@Override
	protected void onActivityInjected(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			workshopId = savedInstanceState.getLong("treehouse.workshop_id", -1L);
		} else {
			workshopId = getIntent().getLongExtra("treehouse.workshop_id", -1L);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Make sure the toolbar is visible again after a configuration change
		toolbar.fadeIn(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		toolbar.fadeIn(true);
		// Later resumes reuse the loaded workshop and rebuild the fragment for the current step.
		// Nothing happens if that step is still null.
		if (workshop == null) {
			loadData();
		} else {
			setCurrentVideo(currentVideo);
		}
	}

	private void loadData() {
		// The load runs on a new thread, and the result is handled on the main thread, where views
		// may be touched.
		subscription.add(store.loadWorkshop(workshopId)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Workshop>() {
					@Override
					public void call(Workshop workshop) {
						WorkshopActivity.this.workshop = workshop;
						WorkshopVideo video = null;
						// With no videos the workshop is synced once and loadData runs again from the
						// sync callback.
						if (workshop.workshopVideos.isEmpty()) {
							if (!workshopsSynced) syncWorkshops();
						} else {
							// videoIndex must be a valid position in the list, or List.get throws
							// IndexOutOfBoundsException.
							video = workshop.workshopVideos.get(workshop.videoIndex);
						}
						// After an empty list nothing is bound here; the second load, started from
						// the sync callback, sets the step.
						if (video != null) {
							setCurrentVideo(video);
						}
					}
				}));
	}

	private void syncWorkshops() {
		workshopsSynced = true;
		final LoadingDialog dialog = LoadingDialog.show(this);
		Crashlytics.log("Empty Workshop Videos");
		subscription.add(store.syncWorkshops()
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new AuthorizedAction<List<Workshop>>(this, dialog) {
					@Override
					public void call(List<Workshop> workshops) {
						// workshopsSynced is already true, so if this reload finds no videos
						// either, it does not sync again.
						loadData();
					}
				}));
	}

	private void bindView() {
		stepTitle.setText(workshop.title);
		setWorkshopVideo();
		updateStepButtons();
	}

	private void setWorkshopVideo() {
		FragmentManager manager = getSupportFragmentManager();
		Fragment fragment = new WorkshopFragment();
		Bundle args = new Bundle();
		// currentVideo.video is non-null here, because setCurrentVideo only calls bindView when it
		// is.
		args.putLong("treehouse.video_id", currentVideo.video.remoteId);
		args.putBoolean("treehouse.video_final", workshop.isAtFinalVideo());
		fragment.setArguments(args);
		// commitAllowingStateLoss lets the swap go through even when the load finishes after state
		// was saved. In that case the swap can be missing after a restore.
		manager.beginTransaction()
				.replace(R.id.step_fragment_container, fragment)
				.commitAllowingStateLoss();
	}

	private void updateStepButtons() {
		if (currentVideo != null) {
			// The code treats orderIndex 1 as the first step. With orderIndex 2, prev is enabled
			// at alpha 0.5; with orderIndex 1 it is disabled at 0.3.
			if (currentVideo.orderIndex > 1) {
				prevBtn.setEnabled(true);
				prevBtn.setAlpha(0.5f);
			} else {
				prevBtn.setEnabled(false);
				prevBtn.setAlpha(0.3f);
			}
			if (workshop.isAtFinalVideo()) {
				nextBtn.setEnabled(false);
				nextBtn.setAlpha(0.3f);
			} else {
				nextBtn.setEnabled(true);
				nextBtn.setAlpha(0.5f);
			}
		} else {
			nextBtn.setEnabled(false);
			nextBtn.setAlpha(0.3f);
			prevBtn.setEnabled(false);
			prevBtn.setAlpha(0.3f);
		}
	}

	private void setCurrentVideo(WorkshopVideo video) {
		currentVideo = video;
		if (currentVideo != null && currentVideo.video != null) {
			bindView();
		}
	}

	@Subscribe
	public void onNextStepEvent(NextStepEvent event) {
		// Needs a non-null currentVideo. With 5 videos, orderIndex 5 shows the toast and closes
		// the activity; orderIndex 3 advances the same way the next button does.
		if (currentVideo.orderIndex >= workshop.workshopVideos.size()) {
			Toast.makeText(this, R.string.workshop_complete, Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// The view argument is not used by the handler, so null is passed.
			onNextStepClicked(null);
		}
	}

	@Subscribe
	public void onVideoExpanded(VideoExpandedEvent event) {
		toolbar.fadeOut();
	}

	@Subscribe
	public void onVideoCollapsed(VideoCollapsedEvent event) {
		toolbar.fadeIn(event.immediate);
	}

	@OnClick(R.id.btn_close)
	public void onCloseClicked(View v) {
		finish();
	}

	@OnClick(R.id.btn_next)
	public void onNextStepClicked(View v) {
		if (workshop.workshopVideos.size() == 0) {
			return; //no videos, noop
		}
		// videoIndex++ yields the old value and then increments, so the lookup uses old+1, clamped
		// to the last position. For example, with 3 videos and videoIndex 0, nextIndex = min(2, 1)
		// = 1 and videoIndex becomes 1.
		int nextIndex = Math.min(workshop.workshopVideos.size()-1, workshop.videoIndex++ + 1);
		WorkshopVideo nextStep = workshop.workshopVideos.get(nextIndex);
		if (nextStep != null) {
			setCurrentVideo(nextStep);
		}
	}

	@OnClick(R.id.btn_prev)
	public void onPrevStepClicked(View v) {
		if (workshop.workshopVideos.size() == 0) {
			return; //no videos, noop
		}
		// With videoIndex 2, prevIndex = max(0, 1) = 1 and videoIndex becomes 1. max keeps the
		// lookup at 0 or above.
		int prevIndex = Math.max(0, workshop.videoIndex-- - 1);
		WorkshopVideo prevStep = workshop.workshopVideos.get(prevIndex);
		if (prevStep != null) {
			setCurrentVideo(prevStep);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish, so this activity slides out downward while the one beneath
		// stays in place.
		overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_bottom);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_workshop;
	}

	@Override
	public String metricsScreenName() {
		return "Viewed Workshop (Video)";
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Only the id is saved; after recreation the workshop is loaded from store again and
		// resumes at its stored videoIndex.
		outState.putLong("treehouse.workshop_id", workshopId);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// If the key is missing, the id already read in onActivityInjected is kept.
		workshopId = savedInstanceState.getLong("treehouse.workshop_id", workshopId);
	}
}
