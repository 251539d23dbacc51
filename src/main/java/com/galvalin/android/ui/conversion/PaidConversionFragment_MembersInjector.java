/*
 * Fills a PaidConversionFragment's injected fields from six providers held since construction.
 * injectMembers passes the bus, api, store and prefs providers to the THFragment helpers. It then
 * calls get() on the nonce-handler and metrics providers and writes the results straight into the
 * fragment's package-visible fields. The two static helpers at the end each set one of those two
 * fields on its own for a given fragment.
 */
package com.galvalin.android.ui.conversion;

import com.squareup.otto.Bus;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.api.payment.CreditCardNonceHandler;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.ui.base.THFragment_MembersInjector;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaidConversionFragment_MembersInjector implements MembersInjector<PaidConversionFragment> {
  private final Provider<Bus> busProvider;
  private final Provider<ApiDelegate> apiProvider;
  private final Provider<Store> storeProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<CreditCardNonceHandler> nonceHandlerProvider;
  private final Provider<Metrics> metricsProvider;

  /**
   * Each assert only runs with JVM assertions enabled; otherwise a null provider is kept silently.
   */
  public PaidConversionFragment_MembersInjector(Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider, Provider<CreditCardNonceHandler> nonceHandlerProvider, Provider<Metrics> metricsProvider) {  
    assert busProvider != null;
    this.busProvider = busProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert nonceHandlerProvider != null;
    this.nonceHandlerProvider = nonceHandlerProvider;
    assert metricsProvider != null;
    this.metricsProvider = metricsProvider;
  }

  /**
   * Static factory equal to the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<PaidConversionFragment> create(Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider, Provider<CreditCardNonceHandler> nonceHandlerProvider, Provider<Metrics> metricsProvider) {  
      return new PaidConversionFragment_MembersInjector(busProvider, apiProvider, storeProvider, prefsProvider, nonceHandlerProvider, metricsProvider);
  }

  @Override
  public void injectMembers(PaidConversionFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    THFragment_MembersInjector.injectBus(instance, busProvider);
    THFragment_MembersInjector.injectApi(instance, apiProvider);
    THFragment_MembersInjector.injectStore(instance, storeProvider);
    THFragment_MembersInjector.injectPrefs(instance, prefsProvider);
    // get() runs on every injection, so whether two fragments share one handler or metrics object
    // depends on how the provider is scoped.
    instance.nonceHandler = nonceHandlerProvider.get();
    instance.metrics = metricsProvider.get();
  }

  public static void injectNonceHandler(PaidConversionFragment instance, Provider<CreditCardNonceHandler> nonceHandlerProvider) {
    instance.nonceHandler = nonceHandlerProvider.get();
  }

  public static void injectMetrics(PaidConversionFragment instance, Provider<Metrics> metricsProvider) {
    instance.metrics = metricsProvider.get();
  }
}
