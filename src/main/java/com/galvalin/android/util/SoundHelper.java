/*
 * Plays one of four bundled feedback clips. Each call builds its own MediaPlayer, starts it and
 * releases it when playback completes.
 */
package com.galvalin.android.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.galvalin.android.R;

/**
 * Plays the short feedback sounds, each on its own player that is released once it finishes.
 */
public class SoundHelper {

    public static void playSuccess(Context context) {
        play(context, R.raw.success);
    }

    public static void playFailure(Context context) {
        play(context, R.raw.failure);
    }

    public static void playError(Context context) {
        play(context, R.raw.error);
    }

    public static void playBadge(Context context) {
        play(context, R.raw.badge);
    }

    /**
     * create returns null when the clip cannot be played; then nothing sounds.
     */
    private static void play(Context context, int soundId) {
        // A new player per call lets sounds overlap, such as a badge sound during a success sound.
        MediaPlayer player = MediaPlayer.create(context, soundId);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // release frees the player's native resources; the player is not touched after
                // this.
                mp.release();
            }
        });
        player.start();
    }
}
