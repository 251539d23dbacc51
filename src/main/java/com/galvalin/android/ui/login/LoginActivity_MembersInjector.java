/*
 * Puts the login screen's dependencies into its fields. The constructor keeps one provider per
 * field, create is the factory entry point, and injectMembers asks each provider for an instance
 * at injection time. Metrics is set through MetricsActivity_MembersInjector because that field
 * belongs to the parent class; the other four are written directly to fields visible from this
 * package.
 */
package com.galvalin.android.ui.login;

import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.ui.base.MetricsActivity_MembersInjector;
import com.galvalin.android.util.AccountHelper;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the login screen's injected fields: metrics through the parent class's injector first,
 * then its own.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ApiDelegate> apiProvider;
  private final Provider<Store> storeProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<Metrics> metricsProvider;
  private final Provider<AccountHelper> accountHelperProvider;

  public LoginActivity_MembersInjector(Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider, Provider<Metrics> metricsProvider, Provider<AccountHelper> accountHelperProvider) {  
    // These asserts check only when Java assertions are enabled; with them off, a null provider is
    // stored and fails later, at get.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert metricsProvider != null;
    this.metricsProvider = metricsProvider;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider, Provider<Metrics> metricsProvider, Provider<AccountHelper> accountHelperProvider) {  
      return new LoginActivity_MembersInjector(apiProvider, storeProvider, prefsProvider, metricsProvider, accountHelperProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {  
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent class's field is filled first, then this class's own.
    MetricsActivity_MembersInjector.injectMetrics(instance, metricsProvider);
    instance.api = apiProvider.get();
    instance.store = storeProvider.get();
    instance.prefs = prefsProvider.get();
    instance.accountHelper = accountHelperProvider.get();
  }
}
