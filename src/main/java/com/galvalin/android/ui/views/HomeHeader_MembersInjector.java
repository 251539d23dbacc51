/*
 * Fills HomeHeader's metrics and store fields from two Providers: injectMembers sets both after
 * refusing a null target, and the static helpers each set one field from a Provider given by the
 * caller.
 */
package com.galvalin.android.ui.views;

import com.galvalin.android.data.db.Store;
import com.galvalin.android.util.Metrics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeHeader_MembersInjector implements MembersInjector<HomeHeader> {
  private final Provider<Metrics> metricsProvider;
  private final Provider<Store> storeProvider;

  public HomeHeader_MembersInjector(Provider<Metrics> metricsProvider,
      Provider<Store> storeProvider) {  
    // These null checks take effect only when assertions are enabled at run time.
    assert metricsProvider != null;
    this.metricsProvider = metricsProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<HomeHeader> create(Provider<Metrics> metricsProvider,
      Provider<Store> storeProvider) {  
      return new HomeHeader_MembersInjector(metricsProvider, storeProvider);
  }

  @Override
  public void injectMembers(HomeHeader instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.metrics = metricsProvider.get();
    instance.store = storeProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do no explicit null check on instance, and each get() may
   * give a new or a shared value depending on the provider's scope.
   */
  public static void injectMetrics(HomeHeader instance, Provider<Metrics> metricsProvider) {  
    instance.metrics = metricsProvider.get();
  }

  public static void injectStore(HomeHeader instance, Provider<Store> storeProvider) {  
    instance.store = storeProvider.get();
  }
}
