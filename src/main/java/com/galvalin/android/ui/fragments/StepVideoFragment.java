/*
 * Plays one video step and lists its transcript under a header that shows the video notes. When no
 * step is loaded yet, onResume fetches the syllabus and video together and the captions
 * separately, then binds them on the main thread. Otherwise it rebinds what is already cached.
 * onViewInjected must create the header and transcript adapter before bindView or bindCaptions
 * run. onPause copies the playback position and completion flag out of the video view, and the
 * saved bundle carries them across recreation.
 */
package com.galvalin.android.ui.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.adapters.TranscriptAdapter;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.core.Video;
import com.galvalin.android.data.models.video.Subtitle;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.views.video.VideoExtrasHeader;
import com.galvalin.android.ui.views.video.VideoView;
import com.galvalin.android.util.MediaInfoHelper;

import java.util.List;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class StepVideoFragment extends StepItemFragment {

	@InjectView(R.id.video_view) VideoView videoView;
	@InjectView(R.id.video_extras_container) ListView videoExtrasContainer;

	private TranscriptAdapter transcriptAdapter;
	private VideoExtrasHeader videoExtrasHeader;
	private Syllabus syllabus;
	private List<Subtitle> subtitles;

	// save state
	private int lastCurrentPosition = 0;
	/**
	 * Both fields start at 0 and false. onCreate restores them from the bundle, onPause refreshes
	 * them from the video view, and bindView passes them back into it.
	 */
	private boolean isComplete = false;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// The keys must match onSaveInstanceState. The current values are the defaults, so a
			// missing key leaves 0 or false.
			isComplete = savedInstanceState.getBoolean("treehouse.video_completed", isComplete);
			lastCurrentPosition = savedInstanceState.getInt("treehouse.video_position", lastCurrentPosition);
		}
	}

//region Get/Bind/Show Data
	private void loadVideo() {
		final LoadingDialog loadingDialog = LoadingDialog.show(getActivity());

		// combineLatest emits a pair only after both the syllabus and the video have emitted at
		// least once.
		subscription.add(
			Observable.combineLatest(
				store.syllabus(syllabusId), api.video(stepId), new Func2<Syllabus, Video, Pair<Syllabus, Video>>() {
					@Override public Pair<Syllabus, Video> call(Syllabus syllabus, Video video) {
						return new Pair<>(syllabus, video);
					}
				}
			)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new AuthorizedAction<Pair<Syllabus, Video>>(getActivity(), loadingDialog) {
				@Override public void call(Pair<Syllabus, Video> pair) {
					syllabus = pair.first;
					// The video goes into the inherited step field, and onResume checks that field
					// to choose between loading and rebinding.
					step = pair.second;
				}

				// Binding waits for completion rather than each pair, so it runs after the last
				// pair is stored. After an error onCompleted is not called, so nothing is bound.
				@Override public void onCompleted() {
					super.onCompleted();
					bindView();
				}
			})
		);

		// Captions load on their own stream, so a caption failure never holds back the video.
		subscription.add(
			api.videoCaptions(stepId).flatMap(new Func1<Response, Observable<String>>() {
				@Override public Observable<String> call(Response response) {
					Observable captions;
					try {
						// A body that is not a TypedByteArray, or that fails to decode as UTF-8,
						// is caught and becomes an empty observable, so call and bindCaptions
						// never run.
						TypedByteArray body = (TypedByteArray) response.getBody();
						captions = Observable.just(new String(body.getBytes(), "utf-8"));
					} catch (Exception e){
						Timber.e(e, "Failed to bind video %d captions", stepId);
						e.printStackTrace();
						captions = Observable.empty();
					}
					return captions;
				}
			})
			.subscribeOn(Schedulers.newThread())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new AuthorizedAction<String>(getActivity()) {
				@Override public void call(String captions) {
					subtitles = Video.parseSubtitles(captions);
					bindCaptions();
				}

				// Errors from the caption request are swallowed here, so the video plays without
				// subtitles.
				@Override public void onError(Throwable e) {
					// caption loading errors are ignored
				}
			})
		);
	}

	/**
	 * The same parsed list feeds the on-video subtitles and the transcript rows, so the two show
	 * the same captions.
	 */
	public void bindCaptions() {
		videoView.setSubtitles(subtitles);
		transcriptAdapter.replaceWith(subtitles);
	}

	private void bindView() {
		Video video = (Video)step;

		boolean isCasting;
		try {
			// Any exception from the cast manager counts as not casting.
			isCasting = castManager.isConnected() && castManager.isRemoteMediaLoaded();
		} catch (Exception e){
			Timber.e(e, "Error getting cast playback state status");
			isCasting = false;
			e.printStackTrace();
		}

		// Autoplay only when neither casting nor finished. For example, isCasting false and
		// isComplete true gives autoplay false.
		videoView.autoplay = !(isCasting || isComplete);
		videoView.setMediaInfo(MediaInfoHelper.fromSyllabusVideo(getActivity(), syllabus, video));
		// Playback resumes at the saved position, which is 0 on a fresh fragment.
		videoView.bindTo(video, lastCurrentPosition, isComplete);
		videoExtrasHeader.bindNotes(video.notesHtml);
	}
//endregion

//region - Lifecycle
	@Override public void onResume() {
		super.onResume();
		// Rebinding reuses cached data without a network call. Captions are rebound only if they
		// already arrived.
		if (step == null) { loadVideo(); }
		else {
			bindView();
			if (subtitles != null) { bindCaptions(); }
		}
		// The layout update runs in both branches.
		videoView.setVideoViewLayout();
	}

	@Override public void onPause() {
		super.onPause();
		// The position and completion flag are read after saveStateAndCleanup, and they are kept
		// for onResume and onSaveInstanceState.
		videoView.saveStateAndCleanup();
		lastCurrentPosition = videoView.lastCurrentPosition;
		isComplete = videoView.isComplete;
	}

	@Override public void onViewInjected(View view) {
		super.onViewInjected(view);
		// The header is inflated with no parent and added before setAdapter, which older ListView
		// versions require.
		videoExtrasHeader = (VideoExtrasHeader)View.inflate(getActivity(), R.layout.view_video_extras_header, null);
		videoExtrasContainer.addHeaderView(videoExtrasHeader);
		transcriptAdapter = new TranscriptAdapter(getActivity());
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
		// The keys must match those read in onCreate.
		outState.putBoolean("treehouse.video_completed", isComplete);
		outState.putInt("treehouse.video_position", lastCurrentPosition);
	}
//endregion

	@Override public String metricsScreenName() {
		return "Viewed Step Video";
	}
}
