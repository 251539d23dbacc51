/*
 * Yields a DownloadHelper built by the module's provideDownloadHelper from the Application
 * obtained through its provider. A null result is turned into a NullPointerException with a fixed
 * message.
 */
package com.galvalin.android.modules;

import android.app.Application;

import com.galvalin.android.util.DownloadHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDownloadHelperFactory implements Factory<DownloadHelper> {
  private final DataModule module;
  private final Provider<Application> appProvider;

  public DataModule_ProvideDownloadHelperFactory(DataModule module, Provider<Application> appProvider) {  
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public DownloadHelper get() {  
    return Preconditions.checkNotNull(
        module.provideDownloadHelper(appProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static method lets callers construct the factory without naming the concrete class; they
   * get back a Factory<DownloadHelper>.
   */
  public static Factory<DownloadHelper> create(DataModule module, Provider<Application> appProvider) {  
    return new DataModule_ProvideDownloadHelperFactory(module, appProvider);
  }
}
