/*
 * Provides Prefs by passing the Application from its provider to the module's providePrefs on each
 * get(). The result must be non-null or a NullPointerException is thrown.
 */
package com.galvalin.android.modules;

import android.app.Application;

import com.galvalin.android.util.Prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePrefsFactory implements Factory<Prefs> {
  private final DataModule module;
  private final Provider<Application> appProvider;

  public DataModule_ProvidePrefsFactory(DataModule module, Provider<Application> appProvider) {  
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  /**
   * Both request interceptor factories in this package take Prefs. When they are wired to this
   * factory, a null here stops their creation too.
   */
  @Override
  public Prefs get() {  
    return Preconditions.checkNotNull(
        module.providePrefs(appProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Prefs> create(DataModule module, Provider<Application> appProvider) {  
    return new DataModule_ProvidePrefsFactory(module, appProvider);
  }
}
