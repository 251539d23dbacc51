/*
 * Gives the injection graph an AssetManager that UiModule.provideAssetManager reads from the
 * Application the provider returns.
 */
package com.galvalin.android.modules;

import android.app.Application;
import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UiModule_ProvideAssetManagerFactory implements Factory<AssetManager> {
  private final UiModule module;
  private final Provider<Application> appProvider;

  public UiModule_ProvideAssetManagerFactory(UiModule module, Provider<Application> appProvider) {  
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public AssetManager get() {  
    // The application is fetched and the module called on every call; a null AssetManager throws
    // NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideAssetManager(appProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssetManager> create(UiModule module, Provider<Application> appProvider) {  
    return new UiModule_ProvideAssetManagerFactory(module, appProvider);
  }
}
