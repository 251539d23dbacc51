/*
 * Supplies one GoogleAnalytics instance for the app and builds Metrics on top of it. Code that
 * asks for Metrics therefore gets AnalyticsMetrics, shared as a singleton.
 */
package com.galvalin.android.modules;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.galvalin.android.util.AnalyticsMetrics;
import com.galvalin.android.util.Metrics;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AnalyticsModule {
    @Provides @Singleton
    GoogleAnalytics provideGoogleAnalytics(Application app) {
        return GoogleAnalytics.getInstance(app);
    }

    @Provides @Singleton
    Metrics provideMetrics(GoogleAnalytics analytics) {
        return new AnalyticsMetrics(analytics);
    }
}
