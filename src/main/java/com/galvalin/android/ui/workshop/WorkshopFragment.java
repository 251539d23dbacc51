/*
 * Plays one workshop step's video with captions, a transcript list and notes, and keeps the
 * playback position and completion across pauses and saved state. The video id, final-step flag
 * and optional local file path arrive as arguments from the activity. On the first resume it
 * fetches the video and its captions from the API in parallel. The video is bound once its request
 * completes, and the captions fill both the player's subtitles and the transcript when they
 * arrive. Each bind autoplays unless a cast session is active or the video has finished, and it
 * schedules a delayed call that marks the video watched.
 */
package com.galvalin.android.ui.workshop;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.galvalin.android.R;
import com.galvalin.android.data.models.core.Video;
import com.galvalin.android.data.models.video.Subtitle;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.rx.ObservableDelay;
import com.galvalin.android.ui.base.THFragment;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.videos.TranscriptAdapter;
import com.galvalin.android.ui.views.video.VideoExtrasHeader;
import com.galvalin.android.ui.views.video.VideoView;
import com.galvalin.android.util.GooglePlayServicesUtils;
import com.galvalin.android.util.MediaInfoHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class WorkshopFragment extends THFragment {

  protected long videoId;

  private VideoExtrasHeader videoExtrasHeader;
  protected Video video;
  private List<Subtitle> subtitles;

  private TranscriptAdapter transcriptAdapter;

  private String downloadLocation;
  private int lastCurrentPosition = 0;
  private boolean isComplete = false;
  private boolean finalVideo = false;

  @InjectView(R.id.video_view) VideoView videoView;
  @InjectView(R.id.video_extras_container) ListView videoExtrasContainer;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setRetainInstance keeps this instance across configuration changes, so the loaded video and
    // these fields outlive activity recreation and onCreate is not run again for it.
    setRetainInstance(true);

    // Restored values take precedence, and each field keeps its current value when a key is
    // absent; finalVideo is read only from the arguments.
    if (savedInstanceState != null) {
      videoId = savedInstanceState.getLong("treehouse.video_id", videoId);
      isComplete = savedInstanceState.getBoolean("treehouse.video_completed", isComplete);
      lastCurrentPosition = savedInstanceState.getInt("treehouse.video_position", lastCurrentPosition);
      downloadLocation = savedInstanceState.getString("treehouse.video_path", downloadLocation);
    } else {
      videoId = getArguments().getLong("treehouse.video_id");
      finalVideo = getArguments().getBoolean("treehouse.video_final");
      downloadLocation = getArguments().getString("treehouse.video_path", downloadLocation);
    }
  }

  /**
   * The header is added before setAdapter, which older ListView versions require for header views.
   */
  @Override public void onViewInjected(View view) {
    super.onViewInjected(view);

    videoExtrasHeader = (VideoExtrasHeader) View.inflate(getActivity(),
        R.layout.view_video_extras_header, null);
    videoExtrasContainer.addHeaderView(videoExtrasHeader);

    transcriptAdapter = new TranscriptAdapter(getActivity(), videoExtrasContainer);
    videoExtrasContainer.setAdapter(transcriptAdapter);

    // On the final step the player is told not to offer a next step when the video completes.
    videoView.setShowNextOnComplete(!finalVideo);
  }

  /**
   * The binding happens in onCompleted rather than in call, so the downloadLocation copy and
   * bindVideo run once, after the video has been stored.
   */
  private void loadVideo() {
    final LoadingDialog dialog = LoadingDialog.show(getActivity());

    subscription.add(
        api.video(videoId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            new AuthorizedAction<Video>(getActivity(), dialog) {
              @Override public void call(Video video) {
                WorkshopFragment.this.video = video;
              }

              @Override public void onCompleted() {
                super.onCompleted();
                WorkshopFragment.this.video.downloadLocation = WorkshopFragment.this.downloadLocation;
                bindVideo();
              }
            }
        ));

    subscription.add(
        api.videoCaptions(videoId)
            .flatMap(new Func1<Response, Observable<String>>() {
              @Override
              public Observable<String> call(Response response) {
                Observable<String> stringObservable;
                try {
                  TypedInput body = response.getBody();
                  // The body is taken to be a TypedByteArray; any other body type or a decoding
                  // failure lands in the catch, yields an empty stream, and leaves the captions
                  // unbound.
                  byte[] bodyBytes = ((TypedByteArray) body).getBytes();
                  stringObservable = Observable.just(new String(bodyBytes, "utf-8"));
                } catch (Exception e) {
                  Timber.e(e, "Failed to bind video %d captions", videoId);
                  e.printStackTrace();
                  stringObservable = Observable.empty();
                }
                return stringObservable;
              }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AuthorizedAction<String>(getActivity()) {
              @Override
              public void call(String captions) {
                WorkshopFragment.this.subtitles = Video.parseSubtitles(captions);
                bindCaptions();
              }

              // Caption errors are dropped here, so the video still plays without subtitles.
              @Override
              public void onError(Throwable e) {
              }
            })
    );
  }

  public void bindCaptions() {
    videoView.setSubtitles(subtitles);
    transcriptAdapter.replaceWith(subtitles);
  }

  /**
   * autoplay starts true and becomes false only when Play Services are present and a cast session
   * exists that is connected or connecting.
   */
  private void bindVideo() {
    boolean autoplay = true;

    if (GooglePlayServicesUtils.arePlayServicesInstalled(getContext())) {
      videoView.setGooglePlayServicesEnabled();

      CastContext castContext = CastContext.getSharedInstance(getContext());
      CastSession session = castContext.getSessionManager().getCurrentCastSession();
      autoplay = (session == null || (!session.isConnected() && !session.isConnecting()));
    }

    // A completed video never autoplays, and bindTo resumes from the position saved in onPause.
    videoView.autoplay = autoplay && !isComplete;
    videoView.setMediaInfo(MediaInfoHelper.mediaInfoFromVideo(video));
    videoView.bindTo(video, lastCurrentPosition, isComplete);
    videoExtrasHeader.bindNotes(video.notesHtml);

    // Mark as watched after 10 seconds
    subscription.add(ObservableDelay
        .after(10L, TimeUnit.SECONDS, markVideoWatchedAction)
        .subscribe());
  }

  /**
   * The callback only logs, so success and failure both leave the fragment's state unchanged.
   */
  private Action0 markVideoWatchedAction = new Action0() {
    @Override
    public void call() {
      api.markVideoWatched(videoId, new Callback<Response>() {
        @Override
        public void success(Response response, Response reply) {
          Timber.i("Marked video as completed - video id: %d", videoId);
        }

        @Override
        public void failure(RetrofitError retrofitError) {
          Timber.i("Failed marking video as complete - video id: %d", videoId);
        }
      });
    }
  };

  /**
   * The first resume loads from the API; later resumes rebind the kept video with the saved
   * position and completion state.
   */
  @Override public void onResume() {
    super.onResume();

    if (video == null) {
      loadVideo();
    } else {
      bindVideo();
    }
    videoView.setVideoViewLayout();
  }

  @Override public void onPause() {
    super.onPause();

    // Position and completion are read from the view after saveStateAndCleanup, so the next
    // bindVideo resumes where playback stopped.
    videoView.saveStateAndCleanup();

    // Save its last position and completion state
    lastCurrentPosition = videoView.lastCurrentPosition;
    isComplete = videoView.isComplete;
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    videoView.updateConfiguration(newConfig);
  }

  @Override public int getLayoutResource() {
    return R.layout.fragment_workshop;
  }

  // State Saving
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Save ID
    outState.putLong("treehouse.video_id", videoId);

    // Save completion state
    outState.putBoolean("treehouse.video_completed", isComplete);

    // Save position
    outState.putInt("treehouse.video_position", lastCurrentPosition);

    // Save local file path of a downloaded video
    outState.putString("treehouse.video_path", downloadLocation);
  }

}
