/*
 * Declares what every metrics sink must provide: a single-string track, a user id and flush. The
 * richer calls are built on top of these by folding them into one string.
 */
package com.galvalin.android.util;

/**
 * The analytics facade: an event named by one string, or by category, action and label.
 */
public interface Metrics {
    void track(String metric);

    void setUserId(String userId);

    void flush();

    default void track(String category, String action, String label) {
        track(category, action, label, 0);
    }

    default void track(String category, String action, String label, long value) {
        // For example ("Video", "Play", "Intro") becomes "Video: Play (Intro)"; the value plays no
        // part in the string.
        track(category + ": " + action + (label != null ? " (" + label + ")" : ""));
    }

    default void trackEvent(String event) {
        track("Event", event, null, 0);
    }

    default void trackAction(String action) {
        track("Action", action, null, 0);
    }

    default void trackScreen(String screen) {
        track("Screen: " + screen);
    }
}
