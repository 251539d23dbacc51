/*
 * Fills a sign-up fragment's dependencies. The constructor keeps one provider for each field,
 * create builds the injector, and injectMembers takes a value from each provider when it is
 * called. Bus, api, store and prefs are declared on THFragment, so they go through that class's
 * static inject helpers; metrics and the account helper are written directly.
 */
package com.galvalin.android.ui.signup;

import com.squareup.otto.Bus;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.ui.base.THFragment_MembersInjector;
import com.galvalin.android.util.AccountHelper;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fields SignupFragment inherits from THFragment, then its own metrics and account
 * helper.
 */
public final class SignupFragment_MembersInjector implements MembersInjector<SignupFragment> {
  private final Provider<Bus> busProvider;
  private final Provider<ApiDelegate> apiProvider;
  private final Provider<Store> storeProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<Metrics> metricsProvider;
  private final Provider<AccountHelper> accountHelperProvider;

  public SignupFragment_MembersInjector(Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider, Provider<Metrics> metricsProvider, Provider<AccountHelper> accountHelperProvider) {  
    // The asserts run only with Java assertions enabled, so with them off a null provider shows up
    // as a NullPointerException inside injectMembers.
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
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
  }

  public static MembersInjector<SignupFragment> create(Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider, Provider<Metrics> metricsProvider, Provider<AccountHelper> accountHelperProvider) {  
      return new SignupFragment_MembersInjector(busProvider, apiProvider, storeProvider, prefsProvider, metricsProvider, accountHelperProvider);
  }

  @Override
  public void injectMembers(SignupFragment instance) {
    // The instance is rejected before anything is written to it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent's four fields are filled before the fragment's own; each get returns whatever the
    // provider's binding yields, shared or new.
    THFragment_MembersInjector.injectBus(instance, busProvider);
    THFragment_MembersInjector.injectApi(instance, apiProvider);
    THFragment_MembersInjector.injectStore(instance, storeProvider);
    THFragment_MembersInjector.injectPrefs(instance, prefsProvider);
    // Writing directly needs these fields to be visible from this package.
    instance.metrics = metricsProvider.get();
    instance.accountHelper = accountHelperProvider.get();
  }
}
