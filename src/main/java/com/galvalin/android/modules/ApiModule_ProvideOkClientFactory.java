/*
 * Gets an OkClient for Retrofit: get() fetches an OkHttpClient and a ConnectivityManager from
 * their providers and passes both to the module's provideOkClient. The OkClient it returns is the
 * type the RestAdapter factories in this package take, and a null result is rejected.
 */
package com.galvalin.android.modules;

import android.net.ConnectivityManager;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.client.OkClient;

public final class ApiModule_ProvideOkClientFactory implements Factory<OkClient> {
  private final ApiModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public ApiModule_ProvideOkClientFactory(ApiModule module, Provider<OkHttpClient> clientProvider, Provider<ConnectivityManager> connectivityManagerProvider) {  
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert connectivityManagerProvider != null;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public OkClient get() {  
    // Both providers are queried on each call, so a ConnectivityManager is obtained for every
    // OkClient rather than once for this factory.
    return Preconditions.checkNotNull(
        module.provideOkClient(clientProvider.get(), connectivityManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkClient> create(ApiModule module, Provider<OkHttpClient> clientProvider, Provider<ConnectivityManager> connectivityManagerProvider) {  
    return new ApiModule_ProvideOkClientFactory(module, clientProvider, connectivityManagerProvider);
  }
}
