package com.galvalin.android.ui.base;

import android.text.TextUtils;

import com.galvalin.android.AppComponent;
import com.galvalin.android.util.Metrics;

import javax.inject.Inject;

/**
 * Tracks the screen name from {@link #metricsScreenName()} with {@link Metrics}
 * whenever the fragment resumes.
 */
public abstract class LifecycleMetricsFragment extends LifecycleTHFragment {

    @Inject
    protected Metrics metrics;

    /**
     * Injects this fragment's dependencies, including {@link Metrics}.
     */
    @Override
    public void injectFragment(AppComponent component) {
        super.injectFragment(component);
        // super runs first so the parent's fields are set, then this class's Metrics field.
        component.inject(this);
    }

    /** Default lifecycle for when the fragment is visible. */
    @Override
    public void onResume() {
        super.onResume();
        String screenName = metricsScreenName();
        // Tracking is skipped for a null or empty screen name or a null metrics field.
        if (!TextUtils.isEmpty(screenName) && metrics != null) {
            metrics.trackScreen(screenName);
        }
    }

    /**
     * Flushes the Metrics event queue.
     */
    @Override
    public void onDestroy() {
        // Flushes before super.onDestroy, and only when metrics was set.
        if (metrics != null) {
            metrics.flush();
        }
        super.onDestroy();
    }

    /**
     * Should return the screen name to track in {@link Metrics}.
     *
     * @return The screen name.
     */
    public abstract String metricsScreenName();
}
