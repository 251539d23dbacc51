/*
 * Plays a step video. bindTo sets the video, resume position and completion state, then loadVideo
 * picks a source. When the source is ready, the prepared listener attaches the controller, seeks
 * and may autoplay. The play-state listener runs a 250 ms ticker that tracks position and caption,
 * and completion marks the video watched and may post NextStepEvent. prepared and
 * lastCurrentPosition are shared by all callbacks: the surface's position is read only while
 * prepared, and lastCurrentPosition stands in otherwise. saveStateAndCleanup releases the player,
 * and bindTo or loadVideo loads it again.
 */
package com.galvalin.android.ui.views.video;

import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.cast.MediaInfo;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.models.core.Video;
import com.galvalin.android.data.models.events.CaptionsEnabledChangedEvent;
import com.galvalin.android.data.models.events.NextStepEvent;
import com.galvalin.android.data.models.events.VideoCollapsedEvent;
import com.galvalin.android.data.models.events.VideoExpandedEvent;
import com.galvalin.android.data.models.events.VideoHDEnabledChangedEvent;
import com.galvalin.android.data.models.video.Subtitle;
import com.galvalin.android.util.HtmlHelper;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.Prefs;

import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Plays a {@link Video} on the platform video surface with a {@link VideoController}, captions and
 * a {@link VideoSettings} panel. In landscape it fills the screen and posts
 * {@link VideoExpandedEvent}; back in portrait it posts {@link VideoCollapsedEvent}.
 */
public class VideoView extends FrameLayout {

    /**
     * Filled by inject at the start of init, before any of them is used.
     */
    @Inject Bus bus;
    @Inject ApiDelegate api;
    @Inject Prefs prefs;
    @Inject Metrics metrics;

    /** Whether playback starts by itself once the video is ready. */
    public boolean autoplay = false;
    /** The last known playback position in milliseconds, kept for the owner's saved state. */
    public int lastCurrentPosition = 0;
    /** Set once the video has played to its end. */
    public boolean isComplete = false;

    /**
     * Taken from the inflated layout in init.
     */
    android.widget.VideoView surface;
    TextView subtitleText;
    VideoController controller;
    VideoSettings settings;

    /**
     * Null until bindTo; playback callbacks only follow loadVideo, which bindTo calls.
     */
    private Video video;
    /**
     * Null means no captions, and updateCaption then hides the caption line.
     */
    private List<Subtitle> subtitles;
    private MediaInfo mediaInfo;
    private boolean googlePlayServicesEnabled = false;
    private boolean showNextOnComplete = true;
    private boolean reduceHeightInLandscape = false;
    /**
     * True from onPrepared until cleanup or a playback error; while false, the surface's position
     * is not read.
     */
    private boolean prepared = false;
    /**
     * Reset by bindTo so each bound video reports its start once.
     */
    private boolean startTracked = false;
    private int sidePadding = 0;

    /** While playing, refreshes lastCurrentPosition and the caption four times a second. */
    private final Handler handler = new Handler();
    private final Runnable positionTicker = new Runnable() {
        @Override
        public void run() {
            // Read from the surface directly, since the ticker runs only while playing.
            lastCurrentPosition = surface.getCurrentPosition();
            updateCaption();
            // Reposts itself until removeCallbacks stops it on pause, completion, error, cleanup
            // or detach.
            handler.postDelayed(this, 250);
        }
    };

    public VideoView(Context context) {
        super(context);
        init();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Treehouse.component(getContext()).inject(this);
        LayoutInflater.from(getContext()).inflate(R.layout.view_video, this);
        surface = (android.widget.VideoView) findViewById(R.id.steps_surface);
        subtitleText = (TextView) findViewById(R.id.steps_subtitle_text);
        controller = (VideoController) findViewById(R.id.video_controller);
        settings = (VideoSettings) findViewById(R.id.video_settings);
        // The layout holds every child; only the surface stays, and addChildViews puts back the
        // ones this view shows. Removed views keep their layout params for that.
        removeView(subtitleText);
        removeView(controller);
        removeView(settings);
        // addChildViews and addSubtitlesView are protected so a subclass can choose which overlays
        // return.
        addChildViews();

        // Set once here; they serve every later bindTo, since the same surface is reused.
        surface.setOnPreparedListener(preparedListener);
        surface.setOnCompletionListener(completionListener);
        surface.setOnErrorListener(errorListener);
        // Tapping the picture plays or pauses, which is the only control without a controller bar.
        surface.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.togglePlayback();
            }
        });
        // The controller reports play, pause and completion here, which starts and stops the
        // ticker.
        controller.setPlayStateListener(playStateListener);
    }

    /**
     * Adds the captions, the controller bar and the settings panel over the surface.
     */
    protected void addChildViews() {
        addSubtitlesView();
        addView(controller);
        addView(settings);
        ImageButton settingsBtn = new ImageButton(getContext());
        settingsBtn.setImageResource(R.drawable.nav_settings);
        // Colour 0 is fully transparent, so only the icon shows.
        settingsBtn.setBackgroundColor(0);
        settingsBtn.setContentDescription(getResources().getString(R.string.steps_video_settings_title));
        settingsBtn.setLayoutParams(new ViewGroup.LayoutParams(
            getResources().getDimensionPixelSize(R.dimen.steps_icon_button_width),
            ViewGroup.LayoutParams.MATCH_PARENT));
        settingsBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.show();
            }
        });
        // The settings button sits in the controller's bar rather than directly on this view.
        controller.addButton(settingsBtn);
    }

    protected void addSubtitlesView() {
        addView(subtitleText);
    }

    public void bindTo(Video video) {
        bindTo(video, 0, false);
    }

    /**
     * Loads the video and, once ready, resumes it at position; a complete video waits at its end
     * with the replay button showing.
     */
    public void bindTo(Video video, int position, boolean complete) {
        this.video = video;
        lastCurrentPosition = position;
        isComplete = complete;
        // Cleared so the newly bound video reports its own start.
        startTracked = false;
        settings.bindTo(video);
        loadVideo();
    }

    /**
     * Plays the downloaded file when there is one, otherwise streams the URL of the chosen quality.
     */
    private void loadVideo() {
        // Until the new source is ready, getCurrentPosition returns lastCurrentPosition.
        prepared = false;
        // Order of choice: the downloaded file, then HD when enabled and present, else medium;
        // with HD on but no highRes URL, mediumRes streams.
        if (video.isDownloaded()) {
            surface.setVideoURI(Uri.parse(video.downloadLocation));
        } else if (prefs.videoHDEnabled() && video.videoUrls.highRes != null) {
            surface.setVideoURI(Uri.parse(video.videoUrls.highRes));
        } else {
            surface.setVideoURI(Uri.parse(video.videoUrls.mediumRes));
        }
    }

    public void setSubtitles(List<Subtitle> subtitles) {
        this.subtitles = subtitles;
        updateCaption();
    }

    /**
     * Shows the caption under the current position, or hides the caption line when captions are
     * off or none covers the position.
     */
    private void updateCaption() {
        Subtitle current = null;
        // Captions turned off leave current null, which hides the line; the first subtitle
        // covering the position wins, and null entries are skipped.
        if (subtitles != null && prefs.captionsEnabled()) {
            for (Subtitle subtitle : subtitles) {
                if (subtitle != null && subtitle.contains(lastCurrentPosition)) {
                    current = subtitle;
                    break;
                }
            }
        }
        if (current == null) {
            subtitleText.setVisibility(GONE);
        } else {
            // The caption's lines are joined with spaces into one line before the HTML is
            // rendered.
            subtitleText.setText(HtmlHelper.fromHtml(getContext(), TextUtils.join(" ", current.lines)));
            subtitleText.setVisibility(VISIBLE);
        }
    }

    /** What a cast device would be asked to play for this video. */
    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /** Marks that casting is available on this device. */
    public void setGooglePlayServicesEnabled() {
        googlePlayServicesEnabled = true;
    }

    /** Whether reaching the end posts a {@link NextStepEvent}. */
    public void setShowNextOnComplete(boolean showNextOnComplete) {
        this.showNextOnComplete = showNextOnComplete;
    }

    /** Horizontal padding of the parent, taken off the screen width when sizing the video. */
    public void setSidePadding(int sidePadding) {
        this.sidePadding = sidePadding;
    }

    /** Keeps the video to half the screen height in landscape instead of filling the screen. */
    public void setReduceHeightInLandscape(boolean reduceHeightInLandscape) {
        this.reduceHeightInLandscape = reduceHeightInLandscape;
    }

    public int getCurrentPosition() {
        // Before preparation, or after cleanup, this is the position recorded last by bindTo, the
        // ticker, a pause or cleanup.
        return prepared ? surface.getCurrentPosition() : lastCurrentPosition;
    }

    /**
     * Sizes the view for the current orientation: 16:9 of the available width, or the screen
     * height in landscape. Does nothing before the view has layout params.
     */
    public void updateLayout() {
        layoutFor(getResources().getConfiguration().orientation);
    }

    /**
     * Sizes the view and tells the screen whether it is full screen; the change applies at once.
     */
    public void setVideoViewLayout() {
        int orientation = getResources().getConfiguration().orientation;
        layoutFor(orientation);
        setExpanded(orientation == Configuration.ORIENTATION_LANDSCAPE, true);
    }

    public void updateConfiguration(Configuration newConfig) {
        layoutFor(newConfig.orientation);
        setExpanded(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE, false);
    }

    private void layoutFor(int orientation) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Until the view is given layout params, for example before it is added to a parent,
        // nothing is sized.
        if (params == null) {
            return;
        }
        DisplayMetrics display = getResources().getDisplayMetrics();
        // 16:9 of the width left after padding, with integer division: 1080 px wide with 40 px
        // padding gives 1040 * 9 / 16 = 585 px.
        int height = (display.widthPixels - sidePadding) * 9 / 16;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape ignores width and padding: on a screen 1080 px high the height is 1080, or
            // 540 when reduced.
            height = reduceHeightInLandscape ? display.heightPixels / 2 : display.heightPixels;
        }
        params.height = height;
        setLayoutParams(params);
    }

    private void setExpanded(boolean landscape, boolean immediate) {
        // A reduced landscape counts as collapsed: the system UI stays visible and
        // VideoCollapsedEvent is posted.
        if (landscape && !reduceHeightInLandscape) {
            setSystemUiVisibility(SYSTEM_UI_FLAG_FULLSCREEN);
            bus.post(new VideoExpandedEvent());
        } else {
            setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
            // immediate is true from setVideoViewLayout and false from updateConfiguration, and it
            // travels with the event.
            bus.post(new VideoCollapsedEvent(immediate));
        }
    }

    /**
     * Records the position, stops playback and releases the player; bindTo loads it again.
     */
    public void saveStateAndCleanup() {
        if (prepared) {
            // Read only while prepared; otherwise the value already stored is kept.
            lastCurrentPosition = surface.getCurrentPosition();
        }
        prepared = false;
        handler.removeCallbacks(positionTicker);
        // The controller is detached before stopPlayback so it no longer drives the stopped
        // player.
        controller.setMediaPlayer(null);
        settings.hide();
        surface.stopPlayback();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with window attachment, so a detached view gets no bus events.
        bus.register(busListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        bus.unregister(busListener);
        // The ticker is stopped too, so it doesn't keep reading the surface after detach.
        handler.removeCallbacks(positionTicker);
    }

    /**
     * A separate object, since the bus reads subscriber methods from the registered object's own
     * class only and subclasses would lose them.
     */
    private final Object busListener = new Object() {
        @Subscribe public void onCaptionsEnabledChanged(CaptionsEnabledChangedEvent event) {
            updateCaption();
        }

        /** Reloads a streamed video in the new quality at the same position. */
        @Subscribe public void onVideoHDEnabledChanged(VideoHDEnabledChangedEvent event) {
            // A downloaded file has no quality to switch, so it is left playing.
            if (video != null && !video.isDownloaded()) {
                lastCurrentPosition = getCurrentPosition();
                // autoplay takes the current playing state, so onPrepared restarts playback only
                // if it was playing before the switch.
                autoplay = surface.isPlaying();
                saveStateAndCleanup();
                // loadVideo reads the HD setting again, and onPrepared seeks to the saved
                // position.
                loadVideo();
            }
        }
    };

    private final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // prepared is set after the seek, so the pause callbacks these calls trigger cannot
            // overwrite the position to resume from.
            controller.setMediaPlayer(surface);
            controller.seekTo(lastCurrentPosition, isComplete);
            prepared = true;
            // A complete video is not restarted, even with autoplay set.
            if (autoplay && !isComplete) {
                controller.startPlayer();
            }
            updateCaption();
        }
    };

    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            isComplete = true;
            // The position is set to the duration, so a saved state resumes at the end.
            lastCurrentPosition = surface.getDuration();
            handler.removeCallbacks(positionTicker);
            controller.onCompletion(mp);
            metrics.track("Event", "Video Has Been Completed", video.title, video.remoteId);
            // The completion event is tracked and the video marked watched on every completion,
            // replays included.
            markWatched();
            if (showNextOnComplete) {
                bus.post(new NextStepEvent());
            }
        }
    };

    /**
     * Handled here so the platform's error dialog, which would then report completion, never
     * shows: a failed video is not a watched one.
     */
    private final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Timber.e("Video playback failed (%d, %d)", what, extra);
            handler.removeCallbacks(positionTicker);
            // Cleared so getCurrentPosition falls back to the position recorded before the
            // failure.
            prepared = false;
            Toast.makeText(getContext(), R.string.error_generic_msg, Toast.LENGTH_SHORT).show();
            return true;
        }
    };

    private void markWatched() {
        // The local mark is set before the request; a server failure is only logged, and the local
        // mark stays.
        video.setCompleted();
        final long videoId = video.remoteId;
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

    private final VideoController.PlayStateListener playStateListener = new VideoController.PlayStateListener() {
        @Override
        public void onPlay(VideoController controller) {
            // Only the first play after bindTo is tracked; resuming after a pause is not.
            if (!startTracked && video != null) {
                startTracked = true;
                metrics.track("Event", "Video Has Been Started", video.title, video.remoteId);
            }
            // Removing before posting keeps a single ticker even if onPlay arrives twice.
            handler.removeCallbacks(positionTicker);
            handler.post(positionTicker);
        }

        @Override
        public void onPause(VideoController controller) {
            handler.removeCallbacks(positionTicker);
            // Pause callbacks that come before preparation keep the resume position untouched.
            if (prepared) {
                lastCurrentPosition = surface.getCurrentPosition();
            }
            updateCaption();
        }

        @Override
        public void onComplete(VideoController controller) {
            handler.removeCallbacks(positionTicker);
        }
    };
}
