/*
 * Sets the expired-trial screen's store and metrics fields from two providers kept since
 * construction. injectMembers fills both at once, while the static injectStore and injectMetrics
 * each fill one field for callers that set the fields separately.
 */
package com.galvalin.android.ui.trialExpiration;

import com.galvalin.android.data.db.Store;
import com.galvalin.android.util.Metrics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the expired-trial screen's store and metrics fields.
 */
public final class TrialExpirationActivity_MembersInjector implements MembersInjector<TrialExpirationActivity> {
  private final Provider<Store> storeProvider;
  private final Provider<Metrics> metricsProvider;

  public TrialExpirationActivity_MembersInjector(Provider<Store> storeProvider, Provider<Metrics> metricsProvider) {  
    // Checked only when Java assertions are enabled.
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert metricsProvider != null;
    this.metricsProvider = metricsProvider;
  }

  public static MembersInjector<TrialExpirationActivity> create(Provider<Store> storeProvider, Provider<Metrics> metricsProvider) {  
      return new TrialExpirationActivity_MembersInjector(storeProvider, metricsProvider);
  }

  @Override
  public void injectMembers(TrialExpirationActivity instance) {  
    // A null instance is rejected before either field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.store = storeProvider.get();
    instance.metrics = metricsProvider.get();
  }

  /**
   * These helpers take the provider as an argument and don't check the instance, so a null one
   * throws at the field write.
   */
  public static void injectStore(TrialExpirationActivity instance, Provider<Store> storeProvider) {  
    instance.store = storeProvider.get();
  }

  public static void injectMetrics(TrialExpirationActivity instance, Provider<Metrics> metricsProvider) {  
    instance.metrics = metricsProvider.get();
  }
}
