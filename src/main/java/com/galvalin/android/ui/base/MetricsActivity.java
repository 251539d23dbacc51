package com.galvalin.android.ui.base;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.galvalin.android.util.Metrics;

import javax.inject.Inject;

/**
 * When extending this class, you must define a metrics screen name. It is tracked with
 * {@link com.galvalin.android.util.Metrics} whenever the activity resumes.
 */
public abstract class MetricsActivity extends AppCompatActivity {

    /**
     * Must be set before onResume, which uses it without a null check.
     */
    @Inject
    protected Metrics metrics;

    /** Default lifecycle for when the activity is visible. */
    @Override
    protected void onResume() {
        super.onResume();
        String screenName = metricsScreenName();
        // A null or empty screen name skips tracking.
        if (!TextUtils.isEmpty(screenName)) {
            metrics.trackScreen(screenName);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Flushes after super.onDestroy, and only when metrics was set.
        if (metrics != null) {
            metrics.flush();
        }
    }

    /**
     * Should return the screen name to track in {@link com.galvalin.android.util.Metrics}.
     *
     * @return The screen name.
     */
    public abstract String metricsScreenName();
}
