package com.galvalin.android.util.cast;

/**
 * The locations where media can play back. This includes locally on the device as well as devices
 * for remote playback.
 */
public enum PlaybackLocation {
    /**
     * REMOTE covers any receiver device and does not say which one.
     */
    LOCAL, REMOTE
}
