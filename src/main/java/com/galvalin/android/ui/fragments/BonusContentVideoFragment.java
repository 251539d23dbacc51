/*
 * Plays one bonus-content video with its notes and a caption transcript below the player. The ids
 * come from the arguments first and from saved state later; onResume loads the bonus content and
 * video together, plus the captions, while either is missing, and otherwise rebinds the retained
 * data. onPause copies the player's position and completion flag into fields, and
 * onSaveInstanceState writes them out, so playback resumes where it stopped. The views must be
 * injected before load results arrive, since the callbacks bind straight into them.
 */
package com.galvalin.android.ui.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.galvalin.android.AppComponent;
import com.galvalin.android.R;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.models.core.BonusContent;
import com.galvalin.android.data.models.core.Video;
import com.galvalin.android.data.models.video.Subtitle;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.videos.TranscriptAdapter;
import com.galvalin.android.ui.views.video.VideoExtrasHeader;
import com.galvalin.android.ui.views.video.VideoView;
import com.galvalin.android.util.GooglePlayServicesUtils;
import com.galvalin.android.util.MediaInfoHelper;
import com.galvalin.android.ui.base.THFragment;

import java.util.List;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class BonusContentVideoFragment extends THFragment {
  @InjectView(R.id.video_view)
  VideoView videoView;

  @InjectView(R.id.video_extras_container)
  ListView videoExtrasContainer;

  ApiDelegate webApi;

  private Video video;
  private BonusContent bonusContent;
  private List<Subtitle> subtitles;
  private VideoExtrasHeader videoExtrasHeader;
  private TranscriptAdapter transcriptAdapter;

  private int lastCurrentPosition = 0;
  private boolean isComplete = false;

  public long bonusContentId;
  public long videoId;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Retaining keeps video, bonusContent and subtitles across rotations, so onResume only rebinds
    // them.
    setRetainInstance(true);
    if (savedInstanceState != null) {
      bonusContentId = savedInstanceState.getLong("treehouse.bonus_content_id", bonusContentId);
      videoId = savedInstanceState.getLong("treehouse.video_id", videoId);
      isComplete = savedInstanceState.getBoolean("treehouse.video_completed", isComplete);
      lastCurrentPosition = savedInstanceState.getInt("treehouse.video_position",
          lastCurrentPosition);
    } else {
      // An id missing from the arguments is left at -1.
      bonusContentId = getArguments().getLong("treehouse.bonus_content_id", -1L);
      videoId = getArguments().getLong("treehouse.video_id", -1L);
    }

  }

  @Override public void injectFragment(AppComponent component) {
    super.injectFragment(component);
    webApi = component.api();
  }

  @Override public void onViewInjected(View rootView) {
    super.onViewInjected(rootView);

    videoExtrasHeader = (VideoExtrasHeader) View.inflate(getActivity(),
        R.layout.view_video_extras_header, null);
    // Adding the header before setAdapter keeps it above the transcript rows and suits older
    // ListView versions, which reject headers added after an adapter.
    videoExtrasContainer.addHeaderView(videoExtrasHeader);
    transcriptAdapter = new TranscriptAdapter(getActivity(), videoExtrasContainer);
    videoExtrasContainer.setAdapter(transcriptAdapter);
  }

  private void loadVideo() {
    LoadingDialog dialog = LoadingDialog.show(getActivity());
    // combineLatest emits only once both the bonus content and the video have emitted, pairing the
    // latest of each for bindVideo.
    subscription.add(Observable.combineLatest(store.loadBonusContent(bonusContentId), api.video(videoId), new Func2<BonusContent,Video,Pair<BonusContent,Video>>() {
      @Override public Pair<BonusContent, Video> call(BonusContent bonusContent, Video video) {
        return new Pair<BonusContent, Video>(bonusContent, video);
      }
    })
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new AuthorizedAction<Pair<BonusContent,Video>>(getActivity(), dialog) {
      @Override
      public void call(Pair<BonusContent,Video> pair) {
        bonusContent = pair.first;
        video = pair.second;
        bindVideo();
      }
    }));

    // Captions load on their own subscription, so a caption failure leaves the video binding
    // untouched; the raw response body is decoded as UTF-8 text.
    subscription.add(webApi.videoCaptions(videoId)
      .flatMap(new Func1<Response, Observable<String>>() {
        @Override
        public Observable<String> call(Response response) {
          try {
            // The body is cast to TypedByteArray; a cast or decoding failure is logged and becomes
            // an empty stream, so no captions are bound.
            byte[] responseBytes = ((TypedByteArray)response.getBody()).getBytes();
            return Observable.just(new String(responseBytes, "utf-8"));
          } catch (Exception e) {
            Timber.e(e, "Failed to bind video %d captions", videoId);
            e.printStackTrace();
            return Observable.empty();
          }
        }
      })
      .subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new AuthorizedAction<String>(getActivity()) {
        // An error from the caption stream is ignored, leaving the video without subtitles or
        // transcript.
        @Override public void onError(Throwable e) {
        }

        @Override public void call(String captions) {
          subtitles = Video.parseSubtitles(captions);
          bindCaptions();
        }
      }));
  }

  private void bindVideo() {
    boolean isCasting = false;
    // Cast state is checked only when Play Services are installed; otherwise isCasting stays
    // false.
    if (GooglePlayServicesUtils.arePlayServicesInstalled(getContext())) {
      videoView.setGooglePlayServicesEnabled();
      CastSession castSession = CastContext.getSharedInstance(getContext()).getSessionManager().getCurrentCastSession();
      isCasting = castSession != null && castSession.isConnected();
    }
    // Autoplay is off while casting or once the video is complete: casting false and isComplete
    // true give autoplay false.
    videoView.autoplay = !(isCasting || isComplete);
    videoView.setMediaInfo(MediaInfoHelper.fromBonusContentVideo(getActivity(), bonusContent, video));
    videoView.bindTo(video, lastCurrentPosition, isComplete);
    videoExtrasHeader.bindNotes(video.notesHtml);
  }

  public void bindCaptions() {
    videoView.setSubtitles(subtitles);
    transcriptAdapter.replaceWith(subtitles);
  }

  @Override public void onResume() {
    super.onResume();
    // Either piece missing means the combined load never delivered, so both are fetched again
    // along with the captions.
    if (video == null || bonusContent == null) {
      loadVideo();
    } else {
      bindVideo();
      if (subtitles != null) {
        bindCaptions();
      }
    }
    // Runs on every resume, whether or not data has arrived.
    videoView.setVideoViewLayout();
  }

  @Override public void onPause() {
    super.onPause();
    // The player's position and completion are read after saveStateAndCleanup and kept in fields,
    // so the next bindTo starts from them.
    videoView.saveStateAndCleanup();
    lastCurrentPosition = videoView.lastCurrentPosition;
    isComplete = videoView.isComplete;
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    videoView.updateConfiguration(newConfig);
  }

  @Override public int getLayoutResource() {
    return R.layout.fragment_bonus_content_video;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putLong("treehouse.bonus_content_id", bonusContentId);
    outState.putLong("treehouse.video_id", videoId);
    outState.putBoolean("treehouse.video_completed", isComplete);
    outState.putInt("treehouse.video_position", lastCurrentPosition);
  }
}
