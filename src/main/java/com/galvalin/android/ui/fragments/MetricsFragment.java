/*
 * Base for fragments that report screen views: each resume tracks the name a subclass returns from
 * metricsScreenName, skipping null or empty names, and destroy flushes metrics before the parent's
 * teardown.
 */
package com.galvalin.android.ui.fragments;

import android.text.TextUtils;

import com.galvalin.android.util.Metrics;

import javax.inject.Inject;

public abstract class MetricsFragment extends THFragment {

    @Inject protected Metrics metrics;

    @Override public void onResume() {
        super.onResume();

        String screenName = metricsScreenName();
        if (!TextUtils.isEmpty(screenName)) {
            metrics.trackScreen(screenName);
        }
    }

    @Override public void onDestroy() {
        metrics.flush();
        super.onDestroy();
    }

    public abstract String metricsScreenName();
}
