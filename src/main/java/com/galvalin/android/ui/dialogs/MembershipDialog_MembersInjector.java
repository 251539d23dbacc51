/*
 * Fills the injected fields of a MembershipDialog from five providers, for bus, api, store, prefs
 * and metrics. The constructor or create holds the providers, and injectMembers pulls one value
 * from each into the matching field in that order. The static inject methods each set a single
 * field from a provider passed at the call.
 */
package com.galvalin.android.ui.dialogs;

import com.squareup.otto.Bus;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembershipDialog_MembersInjector implements MembersInjector<MembershipDialog> {
  private final Provider<Bus> busProvider;
  private final Provider<ApiDelegate> apiProvider;
  private final Provider<Store> storeProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<Metrics> metricsProvider;

  /**
   * The asserts guard against null providers only when the JVM runs with assertions on; otherwise
   * a null is stored and fails at injection time.
   */
  public MembershipDialog_MembersInjector(Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider, Provider<Metrics> metricsProvider) {  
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

  @Override
  public void injectMembers(MembershipDialog instance) {  
    // A null dialog is rejected with a NullPointerException that names the problem, before any
    // provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    // Every call reads each provider afresh, so injecting twice may replace the fields with
    // different objects, depending on how each provider is scoped.
    instance.bus = busProvider.get();
    instance.api = apiProvider.get();
    instance.store = storeProvider.get();
    instance.prefs = prefsProvider.get();
    instance.metrics = metricsProvider.get();
  }

  public static MembersInjector<MembershipDialog> create(Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider, Provider<Metrics> metricsProvider) {  
      return new MembershipDialog_MembersInjector(busProvider, apiProvider, storeProvider, prefsProvider, metricsProvider);
  }
  
  /**
   * Sets this one field on its own for callers that inject fields separately; the provider is
   * queried on each call.
   */
  public static void injectBus(MembershipDialog instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }
  
  public static void injectApi(MembershipDialog instance, Provider<ApiDelegate> apiProvider) {
    instance.api = apiProvider.get();
  }
  
  public static void injectStore(MembershipDialog instance, Provider<Store> storeProvider) {
    instance.store = storeProvider.get();
  }
  
  public static void injectPrefs(MembershipDialog instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
  
  public static void injectMetrics(MembershipDialog instance, Provider<Metrics> metricsProvider) {
    instance.metrics = metricsProvider.get();
  }
}
