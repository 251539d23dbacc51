/*
 * Shows one video step: a player, plus a list whose header holds notes and whose rows show the
 * transcript. On resume it does one of three things: it loads the video and syllabus, rebinds a
 * download from the local store, or rebinds the step it already holds. Captions load on a separate
 * stream and are bound whenever they have been parsed. Playback position and completion pass from
 * the player into fields on pause, then into the saved state, and back into the player on the next
 * bind.
 */
package com.galvalin.android.ui.step;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.galvalin.android.R;
import com.galvalin.android.data.models.core.DownloadedVideo;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.Video;
import com.galvalin.android.data.models.video.Subtitle;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.ui.base.StepItemFragment;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.videos.TranscriptAdapter;
import com.galvalin.android.ui.views.video.VideoExtrasHeader;
import com.galvalin.android.ui.views.video.VideoView;
import com.galvalin.android.util.GooglePlayServicesUtils;
import com.galvalin.android.util.MediaInfoHelper;

import java.util.List;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class StepVideoFragment extends StepItemFragment  {
  @InjectView(R.id.video_view) VideoView videoView;
  @InjectView(R.id.video_extras_container) ListView videoExtrasContainer;

  /**
   * Position and completion flag carried between player bindings: onPause fills them from the
   * player, and bindView hands them back to bindTo.
   */
  private int lastCurrentPosition = 0;
  private boolean isComplete = false;

  private VideoExtrasHeader videoExtrasHeader;
  private TranscriptAdapter transcriptAdapter;

  /**
   * Set by loadVideo or bindDownloadedVideo; getMediaInfo reads it to build the player's media
   * info.
   */
  private Syllabus syllabus;
  /**
   * Null until captions arrive; onResume rebinds them only when this is non-null.
   */
  private List<Subtitle> subtitles;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Restores only when there is saved state; otherwise the defaults of 0 and false stand.
    if (savedInstanceState != null) {
      isComplete = savedInstanceState.getBoolean("treehouse.video_completed", isComplete);
      lastCurrentPosition = savedInstanceState.getInt("treehouse.video_position", lastCurrentPosition);
    }
  }

  private void loadVideo() {
    final LoadingDialog dialog = LoadingDialog.show(getActivity());
    // Pairs the syllabus from the store with the video from the API. combineLatest waits until
    // each source has emitted once, then re-pairs on every later emission.
    subscription.add(Observable.combineLatest(store.syllabus(syllabusId), api.video(stepId), new Func2<Syllabus, Video, Pair<Syllabus, Video>>() {
      @Override public Pair<Syllabus, Video> call(Syllabus syllabus, Video video) {
        return new Pair<>(syllabus, video);
      }
    }).flatMap(new Func1<Pair<Syllabus,Video>, Observable<DownloadedVideo>>() {
      @Override public Observable<DownloadedVideo> call(Pair<Syllabus, Video> pair) {
        // Stores both results on the fragment before looking up a local download record keyed by
        // the video's remote id.
        syllabus = pair.first;
        step = pair.second;
        Observable<DownloadedVideo> downloadObservable = store.downloadedVideo(pair.second.remoteId);
        return downloadObservable;
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AuthorizedAction<DownloadedVideo>(getActivity(), dialog) {
          @Override public void call(DownloadedVideo item) {
            // A null record means no download, so the step keeps its existing download location.
            if (item != null) {
              ((Video)step).downloadLocation = item.downloadLocation;
            }
          }
          @Override public void onCompleted() {
            super.onCompleted();
            // Binds only once the stream completes, after every download record has been applied
            // to the step.
            bindView();
          }
          @Override public void onError(Throwable e) {
            // Any failure in the network path falls back to the local store, reusing the same
            // loading dialog.
            bindDownloadedVideo(dialog);
          }
        }));

    // Independent of the video stream, so captions can arrive before or after the player is bound.
    subscription.add(api.videoCaptions(stepId)
        .flatMap(new Func1<Response, Observable<String>>() {
          @Override public Observable<String> call(Response response) {
            Observable<String> observable;
            try {
              // Decodes the raw response body as UTF-8. Any exception, including a body that is
              // not a byte array, is logged and turned into an empty stream, so no captions are
              // bound.
              TypedByteArray body = (TypedByteArray) response.getBody();
              byte[] bytes = body.getBytes();
              observable = Observable.just(new String(bytes, "utf-8"));
            } catch(Exception e) {
              Timber.e(e, "Failed to bind video %d captions", stepId);
              e.printStackTrace();
              observable = Observable.empty();
            }
            return observable;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AuthorizedAction<String>(getActivity()) {
      @Override public void call(String captions) {
        subtitles = Video.parseSubtitles(captions);
        bindCaptions();
      }

      // Caption errors are ignored; the video still binds without subtitles.
      @Override public void onError(Throwable e) {
        // Do Nothing
      }
    }));
  }

  /**
   * Rebuilds the step and syllabus from the local store rather than the API.
   */
  private void bindDownloadedVideo(final LoadingDialog dialog) {
    subscription.add(Observable.combineLatest(store.video(stepId), store.loadSyllabus(syllabusId), new Func2<Video, Syllabus, Pair<Video, Syllabus>>() {
      @Override public Pair<Video, Syllabus> call(Video video, Syllabus syllabus) {
        return new Pair<>(video, syllabus);
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(new Func1<Pair<Video,Syllabus>, Observable<DownloadedVideo>>() {
          @Override public Observable<DownloadedVideo> call(Pair<Video, Syllabus> pair) {
            Timber.d("Got video %s", pair.first.title);
            step = pair.first;
            syllabus = pair.second;
            Observable<DownloadedVideo> downloadedVideo = store.downloadedVideo(pair.first.remoteId);
            return downloadedVideo;
          }
        })
        .subscribe(new Action1<DownloadedVideo>() {
          @Override public void call(DownloadedVideo downloadedVideo) {
            // Binds and dismisses the dialog only when a download record exists.
            if (downloadedVideo != null) {
              ((Video)step).downloadLocation = downloadedVideo.downloadLocation;
              // No dialog is shown when called from onResume
              if (dialog != null) {
                dialog.dismiss();
              }
              bindView();
            }
          }
        }));
  }

  /**
   * Pushes the same subtitle list to the player and to the transcript list; transcriptAdapter is
   * non-null only after onViewInjected.
   */
  public void bindCaptions() {
    videoView.setSubtitles(subtitles);
    transcriptAdapter.replaceWith(subtitles);
  }


  private void bindView() {
    Video video = (Video) step;
    Timber.d("Download Location %s", video.downloadLocation);
    boolean castConnected = false;
    // The cast session is checked only when Play Services are installed; otherwise castConnected
    // stays false.
    if (GooglePlayServicesUtils.arePlayServicesInstalled(getContext())) {
      videoView.setGooglePlayServicesEnabled();
      CastContext castContext = CastContext.getSharedInstance(getContext());
      CastSession castSession = castContext.getSessionManager().getCurrentCastSession();
      if (castSession != null && (castSession.isConnected() || castSession.isConnecting())) {
        castConnected = true;
      }
    }

    // Don't Auto Play if the video has been completed or if they are using a Chromecast
    videoView.autoplay = !(castConnected || isComplete);

    // Get Media Info to Bind To Exterior Controllers
    getMediaInfo(video);
    // Example: with a connecting cast session and isComplete false, autoplay is false; with
    // neither condition, it is true. bindTo then resumes at lastCurrentPosition.
    videoView.bindTo(video, lastCurrentPosition, isComplete);
    videoExtrasHeader.bindNotes(video.notesHtml);
  }

  private void getMediaInfo(final Video video) {
    videoView.setMediaInfo(MediaInfoHelper.fromSyllabusVideo(getActivity(), syllabus, video));
  }

  @Override public void onResume() {
    super.onResume();
    // A null step means nothing has loaded yet. A downloaded step is rebound from the store so its
    // download location is refreshed, and any other step is bound as it is.
    if (step == null) {
      loadVideo();
    } else if (((Video) step).isDownloaded()) {
      bindDownloadedVideo(null);
    } else {
      bindView();
    }
    // Subtitles parsed before a pause are pushed to the new player binding again.
    if (subtitles != null) {
      bindCaptions();
    }
    videoView.setVideoViewLayout();
  }

  @Override public void onPause() {
    super.onPause();
    // Copies the player's position and completion flag into the fields that onSaveInstanceState
    // writes and bindView reuses.
    videoView.saveStateAndCleanup();
    lastCurrentPosition = videoView.lastCurrentPosition;
    isComplete = videoView.isComplete;
  }

  @Override public void onViewInjected(View view) {
    super.onViewInjected(view);
    // The header is added before setAdapter, which older ListView versions require.
    videoExtrasHeader = (VideoExtrasHeader) View.inflate(getActivity(), R.layout.view_video_extras_header, null);
    videoExtrasContainer.addHeaderView(videoExtrasHeader);
    transcriptAdapter = new TranscriptAdapter(getActivity(), videoExtrasContainer);
    videoExtrasContainer.setAdapter(transcriptAdapter);
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    videoView.updateConfiguration(newConfig);
  }

  @Override public int getLayoutResource() {
    return R.layout.fragment_step_video;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Keys match those read in onCreate.
    outState.putBoolean("treehouse.video_completed", isComplete);
    outState.putInt("treehouse.video_position", lastCurrentPosition);
  }

  @Override public String metricsScreenName() {
    return "Viewed Step Video";
  }
}
