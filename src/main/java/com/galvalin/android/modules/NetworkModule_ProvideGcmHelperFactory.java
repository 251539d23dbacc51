/*
 * Supplies a GcmHelper: each get() obtains the Application from its provider, passes it to the
 * module's provideGcmHelper and returns the result. It throws a NullPointerException if that
 * result is null.
 */
package com.galvalin.android.modules;

import android.app.Application;

import com.galvalin.android.util.GcmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideGcmHelperFactory implements Factory<GcmHelper> {
  private final NetworkModule module;
  private final Provider<Application> appProvider;

  /**
   * The asserts guard against null arguments only when assertions are enabled at run time.
   */
  public NetworkModule_ProvideGcmHelperFactory(NetworkModule module, Provider<Application> appProvider) {  
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public GcmHelper get() {  
    return Preconditions.checkNotNull(
        module.provideGcmHelper(appProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GcmHelper> create(NetworkModule module, Provider<Application> appProvider) {  
    return new NetworkModule_ProvideGcmHelperFactory(module, appProvider);
  }
}
