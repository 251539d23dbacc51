/*
 * Dagger members injector that fills SettingsFragment's inherited dependencies. It holds one
 * provider each for the event bus, API delegate, store, prefs and metrics. injectMembers passes
 * each provider to the static helpers of the base-class injectors, so no field is set directly
 * here. create is a static factory with the same effect as the constructor.
 */
package com.galvalin.android.ui.settings;

import com.squareup.otto.Bus;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.ui.base.LifecycleMetricsFragment_MembersInjector;
import com.galvalin.android.ui.base.LifecycleTHFragment_MembersInjector;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector
    implements MembersInjector<SettingsFragment> {
  private final Provider<Bus> busProvider;
  private final Provider<ApiDelegate> apiProvider;
  private final Provider<Store> storeProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<Metrics> metricsProvider;

  public SettingsFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<ApiDelegate> apiProvider,
      Provider<Store> storeProvider,
      Provider<Prefs> prefsProvider,
      Provider<Metrics> metricsProvider) {  
    // Java asserts run only when assertions are enabled; otherwise a null provider is stored
    // without any error.
    assert busProvider != null;
    this.busProvider = busProvider;  
    assert apiProvider != null;
    this.apiProvider = apiProvider;  
    assert storeProvider != null;
    this.storeProvider = storeProvider;  
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;  
    assert metricsProvider != null;
    this.metricsProvider = metricsProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<Bus> busProvider,
      Provider<ApiDelegate> apiProvider,
      Provider<Store> storeProvider,
      Provider<Prefs> prefsProvider,
      Provider<Metrics> metricsProvider) {  
    return new SettingsFragment_MembersInjector(
        busProvider, apiProvider, storeProvider, prefsProvider, metricsProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {  
    if (instance == null) {
      // A null target fails before any provider is read.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Bus, api, store and prefs are set through the LifecycleTHFragment helpers and metrics
    // through the LifecycleMetricsFragment helper, following the class hierarchy.
    LifecycleTHFragment_MembersInjector.injectBus(instance, busProvider);
    LifecycleTHFragment_MembersInjector.injectApi(instance, apiProvider);
    LifecycleTHFragment_MembersInjector.injectStore(instance, storeProvider);
    LifecycleTHFragment_MembersInjector.injectPrefs(instance, prefsProvider);
    LifecycleMetricsFragment_MembersInjector.injectMetrics(instance, metricsProvider);
  }
}
