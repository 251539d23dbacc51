/*
 * Plays one video chosen by id and shows its notes header and a transcript list under the player.
 * onCreate restores the id, completion flag and playback position from saved state, or reads the
 * id and final-video flag from the arguments. onViewInjected builds the header and the adapter.
 * onResume then either fetches the video and captions from the api or rebinds the video already
 * held. onPause copies position and completion back from the view, so the next bind and
 * onSaveInstanceState use them. Because the instance is retained, the video field survives
 * configuration changes and the network fetch is skipped.
 */
package com.galvalin.android.ui.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.adapters.TranscriptAdapter;
import com.galvalin.android.data.models.core.Video;
import com.galvalin.android.data.models.video.Subtitle;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.rx.ObservableDelay;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.views.video.VideoExtrasHeader;
import com.galvalin.android.ui.views.video.VideoView;
import com.galvalin.android.util.MediaInfoHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Layout a {@link VideoView} and notes as well as handle the state of the current {@link Video} to display
 */
public class WorkshopFragment extends THFragment {

    @InjectView(R.id.video_view)
    VideoView videoView;

    @InjectView(R.id.video_extras_container)
    ListView videoExtrasContainer;

    private VideoExtrasHeader videoExtrasHeader;

    /**
     * Id of the video shown; used for the video, captions and watched requests and in log
     * messages.
     */
    protected long videoId;
    /**
     * Playback position copied from the view in onPause and handed to bindTo so playback resumes
     * there.
     */
    private int lastCurrentPosition = 0;
    /**
     * Set from the view in onPause; when true, bindVideo turns autoplay off.
     */
    private boolean isComplete = false;
    /**
     * Set only from the arguments; when true, the view is told not to offer a next video on
     * completion.
     */
    private boolean finalVideo = false;
    private TranscriptAdapter transcriptAdapter;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retain fragment data so the video players state isn't reset on any configuration change
        setRetainInstance(true);
        // Each getter defaults to the current field value, so a missing key keeps whatever the
        // retained instance already held.
        if (savedInstanceState != null) {
            videoId = savedInstanceState.getLong("treehouse.video_id", videoId);
            isComplete = savedInstanceState.getBoolean("treehouse.video_completed", isComplete);
            lastCurrentPosition = savedInstanceState.getInt("treehouse.video_position", lastCurrentPosition);
        } else {
            // A fresh start needs arguments. A missing video id key reads as 0, the Bundle
            // default.
            videoId = getArguments().getLong("treehouse.video_id");
            finalVideo = getArguments().getBoolean("treehouse.video_final");
        }
    }

    @Override public void onViewInjected(View view) {
        super.onViewInjected(view);
        // Inflated without a parent and added as a list header, so the notes scroll together with
        // the transcript rows.
        videoExtrasHeader = (VideoExtrasHeader) View.inflate(getActivity(), R.layout.view_video_extras_header, null);
        videoExtrasContainer.addHeaderView(videoExtrasHeader);
        transcriptAdapter = new TranscriptAdapter(getActivity());
        videoExtrasContainer.setAdapter(transcriptAdapter);
        videoView.setShowNextOnComplete(!finalVideo);
    }

    /**
     * Starts two independent requests. The video request binds the player only when its stream
     * completes, and the captions request binds each time captions arrive. Either may finish
     * first, because bindCaptions uses only videoView and transcriptAdapter, not video.
     */
    private void loadVideo() {
        LoadingDialog dialog = LoadingDialog.show(getActivity());
        subscription.add(
                api.video(videoId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AuthorizedAction<Video>(getActivity(), dialog) {
                            @Override
                            public void call(Video video) {
                                // Only stores the video. Binding waits for onCompleted, so it runs
                                // once with the last value emitted.
                                WorkshopFragment.this.video = video;
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                bindVideo();
                            }
                        })
        );

        subscription.add(
                api.videoCaptions(videoId)
                .flatMap(new Func1<Response,Observable<String>>() {
                    @Override
                    public Observable<String> call(Response response) {
                        final Observable<String> captions;
                        try {
                            // A body that is not a TypedByteArray, or bytes that fail to decode,
                            // ends in the catch. It logs and emits nothing, so no captions are
                            // bound.
                            TypedByteArray body = (TypedByteArray) response.getBody();
                            byte[] bytes = body.getBytes();
                            captions = Observable.just(new String(bytes, "utf-8"));
                        } catch (Exception e) {
                            Timber.e(e, "Failed to bind video %d captions", videoId);
                            e.printStackTrace();
                            return Observable.empty();
                        }
                        return captions;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthorizedAction<String>(getActivity()) {
                    @Override
                    public void call(String captions) {
                        subtitles = Video.parseSubtitles(captions);
                        bindCaptions();
                    }

                    // Errors are swallowed, so a failed caption request leaves the player and
                    // transcript without subtitles.
                    @Override
                    public void onError(Throwable e) {

                    }
                })
        );
    }

    /**
     * Parsed captions shared by the player and the transcript list; null until the captions
     * request delivers.
     */
    private List<Subtitle> subtitles;
    public void bindCaptions() {
        videoView.setSubtitles(subtitles);
        transcriptAdapter.replaceWith(subtitles);
    }

    protected Video video;
    private void bindVideo() {
        // If querying the cast manager throws, local playback is assumed.
        boolean castPlayback = false;
        try {
            castPlayback = castManager.isConnected() && castManager.isRemoteMediaLoaded();
        } catch (Exception e) {
            Timber.e(e, "Error getting cast playback state status");
            e.printStackTrace();
        }
        // Parsed as (castPlayback || isComplete) ? false : true, so autoplay is on only when
        // nothing is playing remotely and the video is unfinished. For example, a connected
        // session with loaded remote media gives false even at position 0.
        videoView.autoplay = castPlayback || isComplete ? false : true;
        videoView.setMediaInfo(MediaInfoHelper.mediaInfoFromVideo(video));
        videoView.bindTo(video, lastCurrentPosition, isComplete);
        videoExtrasHeader.bindNotes(video.notesHtml);
        // Each call schedules its own watched request ten seconds later, held in the shared
        // subscription.
        subscription.add(
                ObservableDelay.after(10L, TimeUnit.SECONDS, markVideoWatchedAction)
                .subscribe()
        );
    }

    /**
     * Sends the watched request asynchronously; success and failure are only logged and no
     * fragment state changes.
     */
    private Action0 markVideoWatchedAction = new Action0() {
        @Override
        public void call() {
            api.markVideoWatched(videoId, new Callback<Response>() {
                @Override public void success(Response network, Response response) {
                    Timber.i("Marked video as completed - video id: %d", videoId);
                }

                @Override public void failure(RetrofitError retrofitError) {
                    Timber.i("Failed marking video as complete - video id: %d", videoId);
                }
            });
        }
    };

    @Override public void onResume() {
        super.onResume();
        // If the video is null we weren't retained after a configuration change so must query for
        // the data again
        if (video == null) {
            loadVideo();
        } else {
            bindVideo();
        }
        videoView.setVideoViewLayout();
    }

    @Override public void onPause() {
        super.onPause();
        // The view saves its state before its position and completion are read, so the values kept
        // here are the ones it held after saving.
        videoView.saveStateAndCleanup();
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

    /**
     * Writes the three values onCreate reads back on restore, under the same keys.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("treehouse.video_id", videoId);
        outState.putBoolean("treehouse.video_completed", isComplete);
        outState.putInt("treehouse.video_position", lastCurrentPosition);
    }
}
