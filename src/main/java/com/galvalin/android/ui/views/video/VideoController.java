/*
 * A playback control bar that drives a MediaPlayerControl: a play/pause/replay button, a seek bar
 * scaled to 0–1000, time labels and a row of caller-added buttons. Progress is refreshed by a
 * handler that reposts itself about once a second while playing, and the refresh stops when the
 * user drags the seek bar, the player pauses or playback completes. isComplete marks that the
 * position sits at the end, which turns the button into replay and makes the next toggle restart
 * from zero. A PlayStateListener is told of play, pause and completion each time the button state
 * is refreshed.
 */
package com.galvalin.android.ui.views.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.THImageButton;
import com.galvalin.android.ui.widgets.THTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class VideoController extends LinearLayout
    implements MediaPlayer.OnCompletionListener {

    @InjectView(R.id.btn_play_pause)
    THImageButton playPauseBtn;

    @InjectView(R.id.video_seek_bar)
    SeekBar seekBar;

    @InjectView(R.id.video_elapsed_time)
    THTextView elapsedTime;

    @InjectView(R.id.video_total_time)
    THTextView totalTime;

    @InjectView(R.id.video_controller_actions)
    LinearLayout actions;

    /**
     * Null until setMediaPlayer is called; most methods do nothing while it is null.
     */
    private MediaController.MediaPlayerControl player;
    /**
     * Both are reused for every time string; stringForTime empties the builder before each format
     * so results do not accumulate.
     */
    private StringBuilder formatBuilder;
    private Formatter formatter;
    private PlayStateListener playStateListener;
    private final Context context;
    private List<View> extraBtns;
    private View.OnClickListener settingsBtnClickListener;

    /**
     * isDragging pauses the automatic refresh while the user holds the thumb; isComplete is set
     * when playback reaches the end and cleared on any ordinary seek.
     */
    boolean
        isDragging = false,
        isComplete = false;

    static final int SHOW_PROGRESS = 1;

    /**
     * All progress ticks go through this single handler so removeMessages can cancel a pending
     * tick before a new one is queued.
     */
    Handler handler = new MessageHandler(this);

    public VideoController(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public VideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Order matters: inject must follow inflation, and renderButtons needs the injected actions
     * container. A max of 1000 gives the seek bar tenths of a percent.
     */
    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_video_controller, this);
        ButterKnife.inject(this);
        renderButtons();
        playPauseBtn.requestFocus();
        playPauseBtn.setOnClickListener(playPauseListener);
        seekBar.setOnSeekBarChangeListener(seekListener);
        seekBar.setMax(1000);
        seekBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.media_controller_progressbar));
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
    }

    public void addButton(View btn) {
        extraButtons().add(btn);
        renderButtons();
    }

    private void renderButtons() {
        actions.removeAllViews();
        for (View btn : extraButtons()) {
            actions.addView(btn);
        }
    }

    /**
     * Created on first use, so addButton and renderButtons work even before any button has been
     * added.
     */
    public List<View> extraButtons() {
        if (extraBtns == null) {
            extraBtns = new ArrayList<>();
        }
        return extraBtns;
    }

    public boolean isComplete() {
        return isComplete;
    }

    /**
     * For example 3725000 ms is 3725 s, giving 1 hour, 2 minutes, 5 seconds and "1:02:05"; 65000
     * ms has no hours and gives "01:05".
     */
    String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0 ?
            formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() :
            formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Holds the controller weakly so a pending tick does not keep it alive; once it is gone, or
     * has no player, messages are ignored.
     */
    private static class MessageHandler extends Handler {

        private final WeakReference<VideoController> view;

        MessageHandler(VideoController view) {
            this.view = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            int pos;
            final VideoController view = this.view.get();
            if (view == null || view.player == null) {
                return;
            }

            switch (msg.what) {
                case SHOW_PROGRESS:
                    pos = view.setProgress();
                    if (!view.isDragging && view.player.isPlaying()) {
                        // The delay lands the next tick on the next whole second of playback, e.g.
                        // at position 2300 ms it waits 700 ms. No repost happens while dragging or
                        // paused, which ends the loop.
                        sendMessageDelayed(obtainMessage(SHOW_PROGRESS), 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    }

    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        this.player = player;
        updatePausePlay();
    }

    /**
     * Update the seekbar to reflect the current player's progress
     * @return the elapsed time
     */
    private int setProgress() {
        // Returns 0 without touching the views while dragging, so the thumb the user holds is not
        // moved back under them.
        if (player == null || isDragging) {
            return 0;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        int percent = player.getBufferPercentage();
        return setProgress(position, duration, percent);
    }

    public int setProgress(int position, int duration, int bufferPercent) {
        if (seekBar != null) {
            if (duration > 0) {
                // Computed in long so position times 1000 cannot overflow int, e.g. 30000 of
                // 120000 ms gives 250. A zero or unknown duration leaves the primary progress
                // unchanged.
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
            }
            // The buffer percentage 0–100 is scaled to the 0–1000 range, e.g. 45 becomes 450.
            seekBar.setSecondaryProgress(bufferPercent * 10);
        }
        if (totalTime != null) {
            totalTime.setText(stringForTime(duration));
        }
        if (elapsedTime != null) {
            elapsedTime.setText(stringForTime(position));
        }
        return position;
    }

    View.OnClickListener playPauseListener = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            togglePlayback();
        }
    };

    SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            isDragging = true;
            isComplete = false;
            // Cancels any pending tick so periodic refreshes do not fight the drag.
            handler.removeMessages(SHOW_PROGRESS);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (player == null || !fromUser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            long duration = player.getDuration();
            // Maps the bar back to milliseconds, e.g. progress 250 of a 120000 ms duration seeks
            // to 30000 ms. Only the elapsed label is updated during the drag.
            long newPosition = (duration * progress) / 1000L;
            player.seekTo((int) newPosition);
            if (elapsedTime != null) {
                elapsedTime.setText(stringForTime((int) newPosition));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Clearing the flag first lets setProgress run again, and the new tick restarts the
            // loop, which only reposts if the player is playing.
            isDragging = false;
            setProgress();
            updatePausePlay();
            handler.sendEmptyMessage(SHOW_PROGRESS);
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Without a player every key is reported as handled and none is passed on.
        boolean handled = true;
        if (player == null) {
            return handled;
        }
        int keyCode = event.getKeyCode();
        // Acts only on the first down event of a press, so key repeats and key-up events do not
        // toggle playback again.
        final boolean uniqueDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode ==  KeyEvent.KEYCODE_HEADSETHOOK
            || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
            || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                togglePlayback();
                if (playPauseBtn != null) {
                    playPauseBtn.requestFocus();
                }
            }
            return handled;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (uniqueDown && !player.isPlaying()) {
                player.start();
                updatePausePlay();
            }
            return handled;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
            || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown && player.isPlaying()) {
                player.pause();
                updatePausePlay();
            }
            return handled;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
            || keyCode == KeyEvent.KEYCODE_VOLUME_UP
            || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            return super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * seekTo with the complete flag marks the end and refreshes the button, which already tells
     * the listener onPause; the replay icon is then set and onComplete follows. The tick loop is
     * cancelled so it does not overwrite the end position.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (player != null) {
            seekTo(player.getDuration(), true);
            playPauseBtn.setImageResource(R.drawable.btn_replay);
            handler.removeMessages(SHOW_PROGRESS);
            if (playStateListener != null) {
                playStateListener.onComplete(this);
            }
        }
    }

    /**
     * Notifies the listener on every call, not only on changes, so onPlay or onPause may arrive
     * repeatedly for the same state.
     */
    public void updatePausePlay() {
        if (playPauseBtn == null || player == null) {
            return;
        }
        if (player.isPlaying()) {
            playPauseBtn.setImageResource(R.drawable.btn_pause);
            if (playStateListener != null) {
                playStateListener.onPlay(this);
            }
        } else {
            if (isComplete) {
                playPauseBtn.setImageResource(R.drawable.btn_replay);
            } else {
                playPauseBtn.setImageResource(R.drawable.btn_play);
            }
            if (playStateListener != null) {
                playStateListener.onPause(this);
            }
        }
    }

    /** @noinspection WeakerAccess*/
    public void togglePlayback() {
        if (player != null) {
            // Any pending tick is removed first so starting playback does not leave two tick
            // chains running.
            handler.removeMessages(SHOW_PROGRESS);
            if (player.isPlaying()) {
                player.pause();
            } else {
                // After completion, playback restarts from the beginning; seekTo(0) also clears
                // isComplete.
                if (isComplete) {
                    seekTo(0);
                }
                player.start();
                handler.sendEmptyMessage(SHOW_PROGRESS);
            }
            updatePausePlay();
        }
    }

    /** @noinspection UnusedDeclaration*/
    public void startPlayer() {
        if (player != null) {
            player.start();
            updatePausePlay();
            // Removing before sending keeps a single tick chain even if one was already pending.
            handler.removeMessages(SHOW_PROGRESS);
            handler.sendEmptyMessage(SHOW_PROGRESS);
        }
    }

    public void seekTo(int position) {
        seekTo(position, false);
    }

    /**
     * Calls player directly, so a player must already be set. The flag is stored before
     * updatePausePlay so the button shows replay or play accordingly.
     */
    public void seekTo(int position, boolean isComplete) {
        this.isComplete = isComplete;
        player.seekTo(position);
        setProgress();
        updatePausePlay();
    }

    public void setPlayStateListener(PlayStateListener listener) {
        this.playStateListener = listener;
    }

    /**
     * Receives state changes from updatePausePlay and completion from onCompletion.
     */
    public interface PlayStateListener {
        void onPlay(VideoController controller);
        void onPause(VideoController controller);
        void onComplete(VideoController controller);
    }
}
