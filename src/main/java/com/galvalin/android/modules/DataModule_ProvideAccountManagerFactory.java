/*
 * Hands the injection graph an AccountManager, which DataModule.provideAccountManager derives from
 * the Application the provider returns.
 */
package com.galvalin.android.modules;

import android.accounts.AccountManager;
import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final DataModule module;
  private final Provider<Application> appProvider;

  public DataModule_ProvideAccountManagerFactory(DataModule module, Provider<Application> appProvider) {  
    // These checks run only when assertions are enabled in the running virtual machine; otherwise
    // the arguments are stored as given.
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public AccountManager get() {  
    // The application is fetched and the module asked again on every call, so whether callers
    // share one manager depends on the module method or on a scope around this factory.
    return Preconditions.checkNotNull(
        module.provideAccountManager(appProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountManager> create(DataModule module, Provider<Application> appProvider) {  
    return new DataModule_ProvideAccountManagerFactory(module, appProvider);
  }
}
