/*
 * Dagger members injector for SignupActivity that sets only the metrics dependency, by passing the
 * stored provider to MetricsActivity's injector helper. create is a static factory with the same
 * effect as the constructor, and injectMembers rejects a null target with a NullPointerException.
 */
package com.galvalin.android.ui.signup;

import com.galvalin.android.ui.base.MetricsActivity_MembersInjector;
import com.galvalin.android.util.Metrics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupActivity_MembersInjector
    implements MembersInjector<SignupActivity> {
  private final Provider<Metrics> metricsProvider;

  public SignupActivity_MembersInjector(
      Provider<Metrics> metricsProvider) {  
    assert metricsProvider != null;
    this.metricsProvider = metricsProvider;
  }

  public static MembersInjector<SignupActivity> create(
      Provider<Metrics> metricsProvider) {  
    return new SignupActivity_MembersInjector(
        metricsProvider);
  }

  @Override
  public void injectMembers(SignupActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MetricsActivity_MembersInjector.injectMetrics(instance, metricsProvider);
  }
}
