/*
 * Settings overlay that gets its dependencies from the app component, inflates its layout, binds
 * views and starts hidden. show recolours every option from Prefs before revealing the panel; each
 * caption or quality tap saves the new value, recolours, then posts an event on the Bus. A
 * download tap loads the user on an IO thread and, back on the main thread, either offers
 * membership or starts the download of the bound video.
 */
package com.galvalin.android.ui.views.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Bus;
import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.Video;
import com.galvalin.android.data.models.events.CaptionsEnabledChangedEvent;
import com.galvalin.android.data.models.events.VideoHDEnabledChangedEvent;
import com.galvalin.android.ui.dialogs.DownloadVideosDialog;
import com.galvalin.android.ui.widgets.THImageButton;
import com.galvalin.android.util.DownloadHelper;
import com.galvalin.android.util.Prefs;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Overlay panel for caption and HD quality settings and for downloading the bound video. It reads
 * and writes Prefs and posts each change on the Bus.
 */
public class VideoSettings extends FrameLayout {

  /**
   * These four are set by the component injection in the constructor.
   */
  @Inject Prefs prefs;
  @Inject Bus bus;
  @Inject Store store;
  @Inject DownloadHelper downloadHelper;

  /**
   * These view fields are filled by ButterKnife.inject in init.
   */
  @InjectView(R.id.video_settings_dialog)
  LinearLayout dialog;
  @InjectView(R.id.btn_close)
  THImageButton closeBtn;
  @InjectView(R.id.video_settings_captions_enabled_option)
  TextView captionsOnLabel;
  @InjectView(R.id.video_settings_captions_disabled_option)
  TextView captionsOffLabel;
  @InjectView(R.id.video_settings_sd_option)
  TextView sdLabel;
  @InjectView(R.id.video_settings_hd_option)
  TextView hdLabel;
  @InjectView(R.id.video_settings_download_option)
  TextView downloadLabel;

  /**
   * Set only by bindTo; stays null until then, which leaves the download option disabled.
   */
  private Video video;

  public VideoSettings(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injection comes before init so every injected field is set before any view or handler can
    // use it.
    Treehouse.component(context).inject(this);
    init();
  }

  private void init() {
    // The layout is inflated into this view first; ButterKnife.inject looks up required views and
    // would fail if they were not yet children.
    LayoutInflater.from(getContext()).inflate(R.layout.view_video_settings, this);
    ButterKnife.inject(this);
    // Start hidden
    hide();
  }

  /**
   * Recolours each pair so the option matching the saved preference gets activeColor and its
   * partner inactiveColor.
   */
  private void updateOptions() {
    int activeColor = getResources().getColor(R.color.inverted_medium_alpha);
    int inactiveColor = getResources().getColor(R.color.inverted_xlight_alpha);
    // Update Captions
    if (prefs.captionsEnabled()) {
      captionsOnLabel.setTextColor(activeColor);
      captionsOffLabel.setTextColor(inactiveColor);
    } else {
      captionsOnLabel.setTextColor(inactiveColor);
      captionsOffLabel.setTextColor(activeColor);
    }
    // Update HD
    if (prefs.videoHDEnabled()) {
      hdLabel.setTextColor(activeColor);
      sdLabel.setTextColor(inactiveColor);
    } else {
      hdLabel.setTextColor(inactiveColor);
      sdLabel.setTextColor(activeColor);
    }
    // A video already on the device has nothing to download.
    downloadLabel.setEnabled(video != null && !video.isDownloaded());
  }

  /**
   * The video the download choice saves for offline use.
   */
  public void bindTo(Video video) {
    // This doesn't recolour or re-enable the download option; that happens on the next show.
    this.video = video;
  }

  /**
   * The preference is saved before updateOptions so the colours reflect the new value, and the
   * event is posted last.
   */
  private void updateCaptionsEnabled(boolean enabled) {
    prefs.setCaptionsEnabled(enabled);
    updateOptions();
    bus.post(new CaptionsEnabledChangedEvent(enabled));
  }
  private void updateVideoHDEnabled(boolean enabled) {
    prefs.setVideoHDEnabled(enabled);
    updateOptions();
    bus.post(new VideoHDEnabledChangedEvent(enabled));
  }

  /**
   * Options are refreshed first so the panel never appears with stale colours.
   */
  public void show() {
    updateOptions();
    setVisibility(View.VISIBLE);
  }

  public void hide() {
    // Hide
    setVisibility(View.GONE);
  }
  
  // Listeners

  @OnClick(R.id.video_settings_dialog) public void dialogClicked() {
    // Block clicks from hitting the page background
  }

  /**
   * Closing only hides the panel; the saved preferences stay as they are.
   */
  @OnClick(R.id.btn_close) public void closeBtnClicked() {
    hide();
  }

  /**
   * Unlike the quality options, a repeat tap here saves and posts the event again.
   */
  @OnClick(R.id.video_settings_captions_enabled_option) public void captionsEnabledClicked() {
    updateCaptionsEnabled(true);
  }

  @OnClick(R.id.video_settings_captions_disabled_option) public void captionsDisabledClicked() {
    updateCaptionsEnabled(false);
  }

  @OnClick(R.id.video_settings_hd_option) public void hdOptionClicked() {
    // A tap on the already active HD option does nothing, so no duplicate event is posted.
    if (!prefs.videoHDEnabled()) {
      updateVideoHDEnabled(true);
    }
  }

  /**
   * Mirrors hdOptionClicked: switches to SD only when HD is currently on.
   */
  @OnClick(R.id.video_settings_sd_option) public void sdOptionClicked() {
    if (prefs.videoHDEnabled()) {
      updateVideoHDEnabled(false);
    }
  }

  /**
   * Downloads the video for a paid member. A person in a trial without a payment method is offered
   * the membership instead.
   */
  @OnClick(R.id.video_settings_download_option) public void downloadOptionClicked() {
    // The cast needs this view to sit in an Activity, whose fragment manager shows the membership
    // dialog.
    final Activity activity = (Activity) getContext();
    // The video is captured at tap time so a later bindTo doesn't change which video this request
    // downloads.
    final Video video = this.video;
    // The user is loaded on the IO scheduler and handled on the main thread, because the callback
    // shows a dialog or a toast.
    store.getOrLoadUser()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<User>() {
          @Override public void call(User user) {
            if (user.inNoPaymentTrial()) {
              DownloadVideosDialog.newInstance().show(activity.getFragmentManager(), DownloadVideosDialog.DIALOG_TAG);
            } else {
              download(video);
            }
          }
        });
  }

  private void download(final Video video) {
    // The toast and hide happen at once, before any download result arrives.
    Toast.makeText(getContext(), R.string.download_video_desc, Toast.LENGTH_SHORT).show();
    hide();
    // DownloadHelper records the finished file; the copy held here plays it on the next bind.
    downloadHelper.download(video)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<String>() {
          @Override public void call(String downloadLocation) {
            // Runs on the main thread and updates only this Video instance with where the file was
            // saved.
            video.downloadLocation = downloadLocation;
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            Timber.e(throwable, "Failed to download video %d", video.remoteId);
          }
        });
  }
}
