/*
 * Turns the app's metrics calls into Google Analytics hits sent through one tracker. Events become
 * parameter maps keyed by Measurement Protocol names, and screen views set the tracker's screen
 * name before sending. The user id and screen name stay set on the tracker for later hits, and
 * flush pushes queued hits out at once.
 */
package com.galvalin.android.util;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Metrics sent to Google Analytics: events with category, action, label and value, and screen
 * views.
 */
public class AnalyticsMetrics implements Metrics {
    private final GoogleAnalytics analytics;
    private final Tracker tracker;

    public AnalyticsMetrics(GoogleAnalytics analytics) {
        this.analytics = analytics;
        this.tracker = analytics.newTracker("UA-GALVALIN-1");
    }

    @Override
    public void track(String metric) {
        // A single-string metric becomes an event in category "Event" with value 0 and no label.
        track("Event", metric, null, 0);
    }

    @Override
    public void track(String category, String action, String label, long value) {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "event");
        hit.put("&ec", category);
        hit.put("&ea", action);
        // &el is left out rather than sent empty when there is no label; &ev is always sent, "0"
        // by default.
        if (label != null) {
            hit.put("&el", label);
        }
        hit.put("&ev", String.valueOf(value));
        tracker.send(hit);
    }

    @Override
    public void trackScreen(String screen) {
        // The screen name stays on the tracker, so later events carry this screen as well.
        tracker.setScreenName(screen);
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        tracker.send(hit);
    }

    @Override
    public void setUserId(String userId) {
        tracker.set("&uid", userId);
    }

    @Override
    public void flush() {
        analytics.dispatchLocalHits();
    }
}
