/*
 * Supplies a SurveyCompletionFragment's dependencies from five providers. The constructor, or
 * create, stores the bus, API, store, prefs and metrics providers. injectMembers passes each
 * provider to a static method of an injector for one of the fragment's base classes. The first
 * four go through the THFragment injector and the metrics provider through the MetricsFragment
 * one, following the fragment's class chain.
 */
package com.galvalin.android.ui.onboardingSurvey;

import com.squareup.otto.Bus;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.ui.base.MetricsFragment_MembersInjector;
import com.galvalin.android.ui.base.THFragment_MembersInjector;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurveyCompletionFragment_MembersInjector implements MembersInjector<SurveyCompletionFragment> {
  private final Provider<Bus> busProvider;
  private final Provider<ApiDelegate> apiProvider;
  private final Provider<Store> storeProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<Metrics> metricsProvider;

  public SurveyCompletionFragment_MembersInjector(Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider, Provider<Metrics> metricsProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored as given.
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

  /**
   * Returns the same injector the constructor builds, typed as the MembersInjector interface.
   */
  public static MembersInjector<SurveyCompletionFragment> create(Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider, Provider<Metrics> metricsProvider) {  
      return new SurveyCompletionFragment_MembersInjector(busProvider, apiProvider, storeProvider, prefsProvider, metricsProvider);
  }

  @Override
  public void injectMembers(SurveyCompletionFragment instance) {
    // A null fragment is rejected at once, before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    THFragment_MembersInjector.injectBus(instance, busProvider);
    THFragment_MembersInjector.injectApi(instance, apiProvider);
    THFragment_MembersInjector.injectStore(instance, storeProvider);
    THFragment_MembersInjector.injectPrefs(instance, prefsProvider);
    MetricsFragment_MembersInjector.injectMetrics(instance, metricsProvider);
  }
}
