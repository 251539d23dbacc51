/*
 * Base activity that plays one video from the intent's "treehouse.video_path" extra and calls
 * videoCompleted when playback ends. onCreate injects Metrics, sets the layout, binds the view and
 * reads any saved state. The playback position is kept across pause and resume and across
 * recreation through the saved bundle, and Metrics is flushed on destroy.
 */
package com.galvalin.android.ui.base;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.ui.views.video.SimpleVideoView;
import com.galvalin.android.util.Metrics;

import javax.inject.Inject;

public abstract class SimpleVideoActivity extends Activity {
    @Inject
    public Metrics metrics;
    @InjectView(R.id.video_view)
    SimpleVideoView videoView;

    /**
     * -1 until a position is saved or captured; onResume passes whatever is stored here to seekTo.
     */
    private int lastCurrentPosition = -1;
    private boolean isComplete = false;
    /**
     * Refreshed from the view on every pause for subclasses to read.
     */
    protected float percent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection and binding must come before anything that reads metrics or videoView.
        Treehouse.component(this).inject(this);
        setContentView(R.layout.activity_onboarding_video);
        ButterKnife.inject(this);

        if (savedInstanceState != null) {
            // The current field values serve as defaults, so a bundle without these keys keeps
            // false and -1.
            isComplete = savedInstanceState.getBoolean("treehouse.video_completed", isComplete);
            lastCurrentPosition = savedInstanceState.getInt("treehouse.video_position", lastCurrentPosition);
        }

        // Without the path extra no video is loaded and no completion listener is set, so
        // videoCompleted is never called.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("treehouse.video_path")) {
                String path = getIntent().getStringExtra("treehouse.video_path");
                videoView.loadVideo(path);
                videoView.setOnCompletionListener(onCompletionListener);
            }
        }
    }

    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            videoCompleted();
        }
    };

    public abstract void videoCompleted();

    @Override
    public void onPause() {
        super.onPause();
        // Stored so onResume can seek back to the same point.
        lastCurrentPosition = videoView.getCurrentPosition();
        percent = videoView.getPercentage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the position from onPause or from restored state.
        videoView.seekTo(lastCurrentPosition);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stay_in_place, R.anim.slide_out_bottom);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("treehouse.video_completed", isComplete);
        // The position is read from the view at save time, not from lastCurrentPosition.
        outState.putInt("treehouse.video_position", videoView.getCurrentPosition());
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This read has no defaults, so a missing key gives false and 0 rather than the values
        // kept in onCreate.
        isComplete = savedInstanceState.getBoolean("treehouse.video_completed");
        lastCurrentPosition = savedInstanceState.getInt("treehouse.video_position");
        // Seeks here after restore, and onResume seeks to the same position again.
        videoView.seekTo(lastCurrentPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Flushes any Metrics events still queued as the activity goes away.
        metrics.flush();
    }
}
