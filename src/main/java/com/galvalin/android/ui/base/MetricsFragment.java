package com.galvalin.android.ui.base;

import android.text.TextUtils;

import com.galvalin.android.AppComponent;
import com.galvalin.android.util.Metrics;

import javax.inject.Inject;

/**
 * When extending this class, you must define a metrics screen name. It is tracked with
 * {@link Metrics} whenever the fragment resumes, and Metrics are flushed when it is destroyed.
 */
public abstract class MetricsFragment extends THFragment {

    @Inject
    protected Metrics metrics;

    /**
     * Injects this fragment's dependencies, including {@link Metrics}.
     */
    @Override
    public void injectFragment(AppComponent component) {
        // super runs first so the THFragment fields are set, then this class's metrics.
        super.injectFragment(component);
        component.inject(this);
    }

    /** Default lifecycle for when the fragment is visible. */
    @Override
    public void onResume() {
        super.onResume();
        String screenName = metricsScreenName();
        // A null or empty screen name skips tracking; metrics must already be injected.
        if (!TextUtils.isEmpty(screenName)) {
            metrics.trackScreen(screenName);
        }
    }

    @Override
    public void onDestroy() {
        // Flushes before super.onDestroy; requires metrics to have been injected.
        metrics.flush();
        super.onDestroy();
    }

    /**
     * Should return the screen name to track in {@link Metrics}.
     *
     * @return The screen name.
     */
    public abstract String metricsScreenName();
}
