// Stand-in for Google Play services' analytics client (not served by the registry): it hands out
// trackers, which keep the hits they are sent on this device; nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /**
     * Empty here; the real client sends queued hits to Google Analytics.
     */
    public void dispatchLocalHits() {
    }
}
