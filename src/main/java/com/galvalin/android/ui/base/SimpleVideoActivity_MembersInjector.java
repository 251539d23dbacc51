/*
 * Fills the metrics field of a SimpleVideoActivity from a Metrics provider: create wraps the
 * provider, and injectMembers pulls one instance from it on each call.
 */
package com.galvalin.android.ui.base;

import com.galvalin.android.util.Metrics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimpleVideoActivity_MembersInjector implements MembersInjector<SimpleVideoActivity> {
  private final Provider<Metrics> metricsProvider;

  public SimpleVideoActivity_MembersInjector(Provider<Metrics> metricsProvider) {  
    assert metricsProvider != null;
    this.metricsProvider = metricsProvider;
  }

  public static MembersInjector<SimpleVideoActivity> create(Provider<Metrics> metricsProvider) {  
    return new SimpleVideoActivity_MembersInjector(metricsProvider);
  }

  @Override
  public void injectMembers(SimpleVideoActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() runs on every injection; whether activities share one Metrics object depends
    // on the provider.
    instance.metrics = metricsProvider.get();
  }
}
