/*
 * Builds a Store from an ApiDelegate, Prefs and Metrics, each fetched from its provider at the
 * moment get is called; create is a static shortcut to the constructor. No instance is cached
 * here, so every get yields a new Store unless the caller wraps the factory in a scoping provider.
 */
package com.galvalin.android.data.db;

import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.Prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Store_Factory implements Factory<Store> {
  private final Provider<ApiDelegate> apiProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<Metrics> metricsProvider;
  
  /**
   * The null checks apply only when assertions are enabled.
   */
  public Store_Factory(Provider<ApiDelegate> apiProvider, Provider<Prefs> prefsProvider, Provider<Metrics> metricsProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert metricsProvider != null;
    this.metricsProvider = metricsProvider;
  }

  @Override
  public Store get() {  
    return new Store(apiProvider.get(), prefsProvider.get(), metricsProvider.get());
  }

  public static Factory<Store> create(Provider<ApiDelegate> apiProvider, Provider<Prefs> prefsProvider, Provider<Metrics> metricsProvider) {  
    return new Store_Factory(apiProvider, prefsProvider, metricsProvider);
  }
}
