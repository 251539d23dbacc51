/*
 * Builds AccountHelper instances for Dagger. The three providers are stored at construction, and
 * each get() asks every provider for a value and passes the results to the AccountHelper
 * constructor in manager, prefs, GCM order. create is a static shortcut to the same constructor.
 */
package com.galvalin.android.util;

import android.accounts.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountHelper_Factory implements Factory<AccountHelper> {
  private final Provider<AccountManager> managerProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<GcmHelper> gcmHelperProvider;

  public AccountHelper_Factory(Provider<AccountManager> managerProvider,
      Provider<Prefs> prefsProvider, Provider<GcmHelper> gcmHelperProvider) {  
    // These null checks are Java asserts, so they run only when assertions are enabled; otherwise
    // a null provider is accepted here and fails only when get() calls it.
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert gcmHelperProvider != null;
    this.gcmHelperProvider = gcmHelperProvider;
  }

  @Override
  public AccountHelper get() {  
    return new AccountHelper(managerProvider.get(), prefsProvider.get(), gcmHelperProvider.get());
  }

  public static Factory<AccountHelper> create(Provider<AccountManager> managerProvider,
      Provider<Prefs> prefsProvider, Provider<GcmHelper> gcmHelperProvider) {  
    return new AccountHelper_Factory(managerProvider, prefsProvider, gcmHelperProvider);
  }
}
