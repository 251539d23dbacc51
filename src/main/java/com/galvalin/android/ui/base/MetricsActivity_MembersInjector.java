/*
 * Dagger members injector for MetricsActivity that sets its metrics field from a single provider,
 * either through injectMembers with a null check or through the static injectMetrics.
 */
package com.galvalin.android.ui.base;

import com.galvalin.android.util.Metrics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MetricsActivity_MembersInjector implements MembersInjector<MetricsActivity> {
  private final Provider<Metrics> metricsProvider;

  public MetricsActivity_MembersInjector(Provider<Metrics> metricsProvider) {
    // The assert acts only when Java assertions are enabled.
    assert metricsProvider != null;
    this.metricsProvider = metricsProvider;
  }

  public static MembersInjector<MetricsActivity> create(Provider<Metrics> metricsProvider) {
    return new MetricsActivity_MembersInjector(metricsProvider);
  }

  @Override
  public void injectMembers(MetricsActivity instance) {
    // A null activity throws before the field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.metrics = metricsProvider.get();
  }

  public static void injectMetrics(MetricsActivity instance, Provider<Metrics> metricsProvider) {
    // No null check here, unlike injectMembers.
    instance.metrics = metricsProvider.get();
  }
}
