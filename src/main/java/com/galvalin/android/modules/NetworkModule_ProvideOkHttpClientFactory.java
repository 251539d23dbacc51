/*
 * Supplies an OkHttpClient to the injection graph, built by NetworkModule.provideOkHttpClient from
 * the Application the provider returns.
 */
package com.galvalin.android.modules;

import android.app.Application;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<Application> appProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module, Provider<Application> appProvider) {  
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public OkHttpClient get() {  
    // No client is cached here: every call re-reads the application and asks the module again, and
    // a null client throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(appProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module, Provider<Application> appProvider) {  
    return new NetworkModule_ProvideOkHttpClientFactory(module, appProvider);
  }
}
