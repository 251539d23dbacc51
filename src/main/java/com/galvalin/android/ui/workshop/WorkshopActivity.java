/*
 * Shows one workshop as a series of video steps, one WorkshopFragment at a time, with a title, a
 * close button and previous/next buttons. On the first resume it loads the workshop from the
 * store, picks the starting step, attaches any downloaded file location and binds. Later resumes
 * only rebind. The buttons, or a NextStepEvent from the bus, move workshop.videoIndex and replace
 * the fragment. Bus events for video expand and collapse fade the navbar out and in. Only the
 * workshop id goes into saved state, and the video id is always read from the intent.
 */
package com.galvalin.android.ui.workshop;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.galvalin.android.R;
import com.galvalin.android.data.models.core.DownloadedVideo;
import com.galvalin.android.data.models.core.Workshop;
import com.galvalin.android.data.models.events.NextStepEvent;
import com.galvalin.android.data.models.events.VideoCollapsedEvent;
import com.galvalin.android.data.models.events.VideoExpandedEvent;
import com.galvalin.android.data.models.misc.WorkshopVideo;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.ui.base.ActiveAccountActivity;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.widgets.Navbar;
import com.galvalin.android.ui.widgets.THImageButton;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class WorkshopActivity extends ActiveAccountActivity {

  protected long workshopId;
  protected long videoId;

  protected Workshop workshop;

  private WorkshopVideo currentVideo;
  private boolean workshopsSynced;

  @InjectView(R.id.navbar) Navbar toolbar;
  @InjectView(R.id.navbar_title) TextView stepTitle;
  @InjectView(R.id.btn_close) THImageButton closeBtn;
  @InjectView(R.id.btn_next) THImageButton nextBtn;
  @InjectView(R.id.btn_prev) THImageButton prevBtn;

  /**
   * On restore the workshop id comes from the saved bundle rather than the intent, while videoId
   * is read from the intent in both branches; -1 marks a missing id.
   */
  @Override
  protected void onActivityInjected(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      workshopId = savedInstanceState.getLong("treehouse.workshop_id", -1L);
      videoId = getIntent().getLongExtra("treehouse.video_id", -1L);
    } else {
      workshopId = getIntent().getLongExtra("treehouse.workshop_id", -1L);
      videoId = getIntent().getLongExtra("treehouse.video_id", -1L);
    }
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    toolbar.fadeIn(true);
  }

  @Override protected void onResume() {
    super.onResume();

    toolbar.fadeIn(true);

    // workshop stays null until the first load delivers, so later resumes skip the store and only
    // rebind, and that still builds a fresh step fragment.
    if (workshop == null) {
      loadData();
    } else {
      bindView();
    }
  }

  /**
   * Loads the workshop, resolves the current step and its local file, then stores both; a workshop
   * with no videos ends the chain with no item, and nothing is bound.
   */
  private void loadData() {
    subscription.add(
        store.loadWorkshop(workshopId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(new Func1<Workshop, Pair<Workshop, WorkshopVideo>>() {
              @Override public Pair<Workshop, WorkshopVideo> call(Workshop workshop) {
                if (workshop.workshopVideos.isEmpty()) {
                  // With no videos the workshops are synced once, and nothing is shown until a
                  // reload finds videos.
                  if (!workshopsSynced) syncWorkshops();
                  return null;
                } else if (videoId > 0) {
                  workshop.videoIndex = workshop.indexForVideoId(videoId);
                }

                return new Pair<>(workshop, workshop.workshopVideos.get(workshop.videoIndex));
              }
            })
            .flatMap(new Func1<Pair<Workshop, WorkshopVideo>, Observable<Pair<Workshop, WorkshopVideo>>>() {
              @Override public Observable<Pair<Workshop, WorkshopVideo>> call(final Pair<Workshop, WorkshopVideo> pair) {
                // The null pair from the empty-workshop case becomes an empty stream, so
                // subscribe's action is never called with null.
                if (pair == null) return Observable.empty();
                return store.downloadedVideo(pair.second.video.remoteId)
                    .map(new Func1<DownloadedVideo, Pair<Workshop, WorkshopVideo>>() {
                      @Override public Pair<Workshop, WorkshopVideo> call(DownloadedVideo downloadedVideo) {
                        // Without a downloaded copy the video keeps its own downloadLocation, and
                        // setWorkshopVideo passes a path only when isDownloaded holds.
                        if (downloadedVideo != null) {
                          pair.second.video.downloadLocation = downloadedVideo.downloadLocation;
                        }

                        return pair;
                      }
                    });
              }
            })
            .subscribe(new Action1<Pair<Workshop, WorkshopVideo>>() {
              @Override public void call(Pair<Workshop, WorkshopVideo> pair) {
                WorkshopActivity.this.workshop = pair.first;
                setCurrentVideo(pair.second);
              }
            }));
  }

  /**
   * Shows a loading dialog, hands it to AuthorizedAction, and on success sets the flag before
   * reloading so that the reload's empty check sees it.
   */
  private void syncWorkshops() {
    final LoadingDialog dialog = LoadingDialog.show(this);

    Timber.i("Empty Workshop Videos");

    subscription.add(
        store.syncWorkshops()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AuthorizedAction<List<Workshop>>(this, dialog) {
              @Override public void call(List<Workshop> workshops) {
                workshopsSynced = true;
                loadData();
              }
            })
    );
  }

  private void bindView() {
    stepTitle.setText(workshop.title);
    setWorkshopVideo();
    updateStepButtons();
  }

  /**
   * Builds a new WorkshopFragment for currentVideo each time and replaces whatever fragment is in
   * the container; the video id, the final-step flag and, if downloaded, the local path go in as
   * arguments.
   */
  private void setWorkshopVideo() {
    final FragmentManager manager = getSupportFragmentManager();
    final Fragment fragment = new WorkshopFragment();

    final Bundle args = new Bundle();
    args.putLong("treehouse.video_id", currentVideo.video.remoteId);
    args.putBoolean("treehouse.video_final", workshop.isAtFinalVideo());

    if (currentVideo.video.isDownloaded()) {
      args.putString("treehouse.video_path", currentVideo.video.downloadLocation);
    }

    fragment.setArguments(args);
    // commitAllowingStateLoss avoids the IllegalStateException that commit throws when this runs
    // from an async callback after the activity has saved its state.
    manager.beginTransaction().replace(R.id.step_fragment_container, fragment).commitAllowingStateLoss();
  }

  /**
   * orderIndex is treated as one-based, so the step with orderIndex 1 has no previous step.
   * Enabled buttons get alpha 0.5 and disabled ones 0.3; with no current video both buttons are
   * disabled.
   */
  private void updateStepButtons() {
    if (currentVideo != null) {
      if (currentVideo.orderIndex > 1) {
        prevBtn.setEnabled(true);
        prevBtn.setAlpha(.5f);
      } else {
        prevBtn.setEnabled(false);
        prevBtn.setAlpha(.3f);
      }

      if (workshop.isAtFinalVideo()) {
        nextBtn.setEnabled(false);
        nextBtn.setAlpha(.3f);
      } else {
        nextBtn.setEnabled(true);
        nextBtn.setAlpha(.5f);
      }
    } else {
      nextBtn.setEnabled(false);
      nextBtn.setAlpha(.3f);
      prevBtn.setEnabled(false);
      prevBtn.setAlpha(.3f);
    }
  }

  /**
   * Binding needs both the entry and its video; a null entry or video is still stored but leaves
   * the screen unchanged.
   */
  private void setCurrentVideo(WorkshopVideo videoEntry) {
    this.currentVideo = videoEntry;
    if (currentVideo != null && currentVideo.video != null) {
      bindView();
    }
  }

  @Subscribe
  public void onNextStepEvent(NextStepEvent event) {
    // orderIndex counts from one, so equality with the list size marks the last step; for example,
    // with 4 videos, orderIndex 4 shows the completion toast and closes instead of advancing.
    if (currentVideo.orderIndex >= workshop.workshopVideos.size()) {
      Toast.makeText(this, R.string.workshop_complete, Toast.LENGTH_SHORT)
          .show();

      finish();
    } else {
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
    if (workshop.workshopVideos.size() != 0) {
      // nextIndex is the old videoIndex plus one, capped at the last position, and videoIndex
      // itself goes up by one; for example, with 5 videos and videoIndex 1, the step at 2 is shown
      // and videoIndex becomes 2.
      int nextIndex = Math.min(workshop.workshopVideos.size() - 1, workshop.videoIndex++ + 1);
      WorkshopVideo nextStep = workshop.workshopVideos.get(nextIndex);
      if (nextStep != null) {
        setCurrentVideo(nextStep);
      }
    }
  }

  @OnClick(R.id.btn_prev)
  public void onPrevStepClicked(View v) {
    if (workshop.workshopVideos.size() != 0) {
      // prevIndex is the old videoIndex minus one, never below 0, and videoIndex goes down by one;
      // for example, videoIndex 3 shows the step at 2 and leaves videoIndex at 2.
      int prevIndex = Math.max(0, workshop.videoIndex-- - 1);
      WorkshopVideo prevStep = workshop.workshopVideos.get(prevIndex);
      if (prevStep != null) {
        setCurrentVideo(prevStep);
      }
    }
  }

  /**
   * Every close, including the one after the final step, plays the slide-out-at-bottom transition.
   */
  @Override public void finish() {
    super.finish();
    overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_bottom);
  }

  @Override protected int getLayoutResource() {
    return R.layout.activity_workshop;
  }

  /**
   * Only workshopId is saved, because videoId is read again from the intent.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putLong("treehouse.workshop_id", workshopId);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    workshopId = savedInstanceState.getLong("treehouse.workshop_id", workshopId);
  }

  @Override public String metricsScreenName() {
    return "Viewed Workshop (Video)";
  }
}
