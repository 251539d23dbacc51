/*
 * Fills a PaidConversionActivity's injected fields from six providers held since construction.
 * injectMembers hands each provider to a static helper of a base activity: metrics goes through
 * the MetricsActivity helper, then bus, api, store, prefs and typeface helper go through the
 * THActivity helpers, in that order. Nothing is cached here, and when each provider's get() runs
 * is left to those helpers.
 */
package com.galvalin.android.ui.conversion;

import com.squareup.otto.Bus;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.ui.base.MetricsActivity_MembersInjector;
import com.galvalin.android.ui.base.THActivity_MembersInjector;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.Prefs;
import com.galvalin.android.util.TypefaceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaidConversionActivity_MembersInjector implements MembersInjector<PaidConversionActivity> {
  private final Provider<Metrics> metricsProvider;
  private final Provider<Bus> busProvider;
  private final Provider<ApiDelegate> apiProvider;
  private final Provider<Store> storeProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<TypefaceHelper> typefaceHelperProvider;

  /**
   * Each assert only runs when the JVM has assertions enabled. Without them a null provider is
   * stored silently and the constructor still succeeds.
   */
  public PaidConversionActivity_MembersInjector(Provider<Metrics> metricsProvider, Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider, Provider<TypefaceHelper> typefaceHelperProvider) {  
    assert metricsProvider != null;
    this.metricsProvider = metricsProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert typefaceHelperProvider != null;
    this.typefaceHelperProvider = typefaceHelperProvider;
  }

  /**
   * Static factory that does nothing beyond the constructor, so callers can ask for the
   * MembersInjector interface without naming this class.
   */
  public static MembersInjector<PaidConversionActivity> create(Provider<Metrics> metricsProvider, Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider, Provider<TypefaceHelper> typefaceHelperProvider) {  
      return new PaidConversionActivity_MembersInjector(metricsProvider, busProvider, apiProvider, storeProvider, prefsProvider, typefaceHelperProvider);
  }

  @Override
  public void injectMembers(PaidConversionActivity instance) {
    // A null activity is rejected before any provider is touched, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Metrics belongs to a different base activity than the other five fields, so it goes through
    // that class's helper.
    MetricsActivity_MembersInjector.injectMetrics(instance, metricsProvider);
    THActivity_MembersInjector.injectBus(instance, busProvider);
    THActivity_MembersInjector.injectApi(instance, apiProvider);
    THActivity_MembersInjector.injectStore(instance, storeProvider);
    THActivity_MembersInjector.injectPrefs(instance, prefsProvider);
    THActivity_MembersInjector.injectTypefaceHelper(instance, typefaceHelperProvider);
  }
}
