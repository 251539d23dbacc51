/*
 * Dagger members injector for LifecycleMetricsFragment: it holds providers for the bus, api,
 * store, prefs and metrics and, in injectMembers, writes one fresh value from each into the
 * matching field. The first four fields are the same ones the LifecycleTHFragment injector fills;
 * injectMetrics sets only the metrics field.
 */
package com.galvalin.android.ui.base;

import com.squareup.otto.Bus;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifecycleMetricsFragment_MembersInjector implements MembersInjector<LifecycleMetricsFragment> {
  private final Provider<Bus> busProvider;
  private final Provider<ApiDelegate> apiProvider;
  private final Provider<Store> storeProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<Metrics> metricsProvider;

  public LifecycleMetricsFragment_MembersInjector(Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider, Provider<Metrics> metricsProvider) {
    // The asserts only act when Java assertions are enabled; otherwise a null provider is kept and
    // fails at its first get.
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

  public static MembersInjector<LifecycleMetricsFragment> create(Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider, Provider<Metrics> metricsProvider) {
    return new LifecycleMetricsFragment_MembersInjector(busProvider, apiProvider, storeProvider, prefsProvider, metricsProvider);
  }

  @Override
  public void injectMembers(LifecycleMetricsFragment instance) {
    // A null target throws before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields come first and metrics last; each get call may yield a new object or a
    // shared one, as the provider decides.
    instance.bus = busProvider.get();
    instance.api = apiProvider.get();
    instance.store = storeProvider.get();
    instance.prefs = prefsProvider.get();
    instance.metrics = metricsProvider.get();
  }

  /**
   * Sets only metrics, leaving the other four fields unchanged; there is no null check on the
   * instance.
   */
  public static void injectMetrics(LifecycleMetricsFragment instance, Provider<Metrics> metricsProvider) {
    instance.metrics = metricsProvider.get();
  }
}
