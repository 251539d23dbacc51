/*
 * Gives the injection graph a ConnectivityManager that NetworkModule.provideConnectivityManager
 * obtains from the Application the provider returns.
 */
package com.galvalin.android.modules;

import android.app.Application;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final NetworkModule module;
  private final Provider<Application> appProvider;

  public NetworkModule_ProvideConnectivityManagerFactory(NetworkModule module, Provider<Application> appProvider) {  
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public ConnectivityManager get() {  
    // The application is taken from the provider on each call and the module method runs each
    // time; a null answer, which the module must never give, throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideConnectivityManager(appProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectivityManager> create(NetworkModule module, Provider<Application> appProvider) {  
    return new NetworkModule_ProvideConnectivityManagerFactory(module, appProvider);
  }
}
