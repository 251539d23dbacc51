/*
 * Shared constants for sync timing and timeouts, plus a nested set of alpha levels.
 */
package com.galvalin.android.util;

public interface Constants{
    long SYNC_INTERVAL = 60 * 60 * 12; // 12 hours in seconds
    int CODE_CHALLENGE_TIMEOUT = 30;
    int CONTROLS_OVERLAY_FADE_DELAY = 3;
    int MARK_WATCHED_DELAY = 10;

    // 15 minutes in milliseconds
    long SYNC_ATTEMPT_THROTTLE_THRESHHOLD = 1000 * 60 * 15;

    /**
     * Alpha values on the 0.0 to 1.0 scale, running from fully transparent to fully opaque.
     */
    class Alpha{
        public static final float TRANSPARENT = 0.0f;
        public static final float SEMI_TRANSPARENT = 0.3f;
        public static final float HALF_TRANSPARENT = 0.5f;
        public static final float SEMI_OPAQUE = 0.7f;
        public static final float OPAQUE = 1.0f;
    }
}
