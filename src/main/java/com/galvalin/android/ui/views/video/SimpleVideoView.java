/*
 * Both constructors inject dependencies and attach media controls, after which loadVideo sets the
 * source and starts playback. Negative seek targets are ignored, and getPercentage turns the
 * current position and duration into a share.
 */
package com.galvalin.android.ui.views.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.MediaController;

import com.galvalin.android.Treehouse;

/**
 * A platform video view with the standard media controls that plays one path or URL and reports
 * how much of it was watched.
 */
public class SimpleVideoView extends android.widget.VideoView {

    public SimpleVideoView(Context context) {
        super(context);
        init();
    }

    public SimpleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Injection runs during construction, so the view's context must lead to
        // Treehouse.component.
        Treehouse.component(getContext()).inject(this);
        MediaController mediaController = new MediaController(getContext());
        // Anchoring to this view places the controls over the video.
        mediaController.setAnchorView(this);
        setMediaController(mediaController);
    }

    /**
     * Starts playing the file path or URL as soon as it is ready.
     */
    public void loadVideo(String path) {
        setVideoURI(Uri.parse(path));
        start();
    }

    /**
     * A negative position means none was recorded, so playback stays where it is.
     */
    @Override
    public void seekTo(int msec) {
        if (msec >= 0) {
            super.seekTo(msec);
        }
    }

    /**
     * The share of the duration played so far, from 0 to 100; 0 while the duration is unknown.
     */
    public float getPercentage() {
        int duration = getDuration();
        // Multiplying by 100f first makes the division floating point: at 30000 ms of 120000 ms
        // the result is 25, where integer division would give 0.
        return duration > 0 ? 100f * getCurrentPosition() / duration : 0;
    }
}
