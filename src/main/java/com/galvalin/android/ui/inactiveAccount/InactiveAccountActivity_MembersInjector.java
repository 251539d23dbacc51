/*
 * Fills the activity's injected members. injectMembers hands the metrics provider to the parent
 * activity's injector and then sets the store from its provider. The constructor's null asserts
 * run only when Java assertions are enabled. injectStore sets just the store for callers that need
 * only that field.
 */
package com.galvalin.android.ui.inactiveAccount;

import com.galvalin.android.data.db.Store;
import com.galvalin.android.ui.base.MetricsActivity_MembersInjector;
import com.galvalin.android.util.Metrics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InactiveAccountActivity_MembersInjector implements MembersInjector<InactiveAccountActivity> {
  private final Provider<Metrics> metricsProvider;
  private final Provider<Store> storeProvider;

  public InactiveAccountActivity_MembersInjector(Provider<Metrics> metricsProvider, Provider<Store> storeProvider) {  
    assert metricsProvider != null;
    this.metricsProvider = metricsProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<InactiveAccountActivity> create(Provider<Metrics> metricsProvider, Provider<Store> storeProvider) {  
      return new InactiveAccountActivity_MembersInjector(metricsProvider, storeProvider);
  }

  @Override
  public void injectMembers(InactiveAccountActivity instance) {  
    // A null activity fails here with a message, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MetricsActivity_MembersInjector.injectMetrics(instance, metricsProvider);
    instance.store = storeProvider.get();
  }

  public static void injectStore(InactiveAccountActivity instance, Provider<Store> storeProvider) {  
    instance.store = storeProvider.get();
  }
}
