/*
 * Logs metrics events for the welcome video: its start on creation, its completion when playback
 * ends, and the percent viewed, read from percent, on destruction.
 */
package com.galvalin.android.ui.base;

import android.os.Bundle;

public class LearnMoreVideoActivity extends SimpleVideoActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        metrics.trackEvent("Welcome Video Has Been Started");
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        metrics.trackEvent("Percent Of Welcome Video Viewed: " + percent);
    }

    @Override public void videoCompleted() {
        metrics.trackEvent("Welcome Video Has Been Completed");
        finish();
    }
}
