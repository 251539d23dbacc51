/*
 * Fills the injected fields of a ChangeTrackDialog from four providers. The constructor or create
 * stores the providers, and injectMembers pulls one value from each into store, metrics, api and
 * bus. The static inject methods each set a single field from a provider given at the call.
 */
package com.galvalin.android.ui.dialogs;

import com.squareup.otto.Bus;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.util.Metrics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeTrackDialog_MembersInjector implements MembersInjector<ChangeTrackDialog> {
  private final Provider<Store> storeProvider;
  private final Provider<Metrics> metricsProvider;
  private final Provider<ApiDelegate> apiProvider;
  private final Provider<Bus> busProvider;

  /**
   * The assert checks run only when assertions are enabled; otherwise a null provider is stored
   * and surfaces later as a NullPointerException in injectMembers.
   */
  public ChangeTrackDialog_MembersInjector(Provider<Store> storeProvider, Provider<Metrics> metricsProvider, Provider<ApiDelegate> apiProvider, Provider<Bus> busProvider) {  
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert metricsProvider != null;
    this.metricsProvider = metricsProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(ChangeTrackDialog instance) {  
    // A null target is rejected with an explicit message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    // Each call asks every provider again, so whether the dialog gets a shared or a new object
    // depends on how the provider is scoped.
    instance.store = storeProvider.get();
    instance.metrics = metricsProvider.get();
    instance.api = apiProvider.get();
    instance.bus = busProvider.get();
  }

  public static MembersInjector<ChangeTrackDialog> create(Provider<Store> storeProvider, Provider<Metrics> metricsProvider, Provider<ApiDelegate> apiProvider, Provider<Bus> busProvider) {  
      return new ChangeTrackDialog_MembersInjector(storeProvider, metricsProvider, apiProvider, busProvider);
  }
  
  public static void injectStore(ChangeTrackDialog instance, Provider<Store> storeProvider) {
    instance.store = storeProvider.get();
  }
  
  public static void injectMetrics(ChangeTrackDialog instance, Provider<Metrics> metricsProvider) {
    instance.metrics = metricsProvider.get();
  }
  
  public static void injectApi(ChangeTrackDialog instance, Provider<ApiDelegate> apiProvider) {
    instance.api = apiProvider.get();
  }
  
  public static void injectBus(ChangeTrackDialog instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }
}
