/*
 * Builds Metrics from a GoogleAnalytics object: get() first asks the analytics provider for its
 * value, then hands it to the module's provideMetrics and returns the result only if it is
 * non-null.
 */
package com.galvalin.android.modules;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.galvalin.android.util.Metrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideMetricsFactory implements Factory<Metrics> {
  private final AnalyticsModule module;
  private final Provider<GoogleAnalytics> analyticsProvider;

  public AnalyticsModule_ProvideMetricsFactory(AnalyticsModule module, Provider<GoogleAnalytics> analyticsProvider) {  
    assert module != null;
    this.module = module;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Metrics get() {  
    // A null from provideMetrics becomes a NullPointerException carrying the message below, so the
    // caller never receives a null Metrics.
    return Preconditions.checkNotNull(
        module.provideMetrics(analyticsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Metrics> create(AnalyticsModule module, Provider<GoogleAnalytics> analyticsProvider) {  
    return new AnalyticsModule_ProvideMetricsFactory(module, analyticsProvider);
  }
}
