/*
 * Produces ConnectivityAwareClient instances in two phases: the constructor receives an
 * OkHttpClient and a ConnectivityManager from their providers, then a members injector fills the
 * client's injectable fields before it is handed out. create wraps the three dependencies in a new
 * factory, and every get call builds a fresh client rather than caching one.
 */
package com.galvalin.android.data.api;

import android.net.ConnectivityManager;

import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConnectivityAwareClient_Factory implements Factory<ConnectivityAwareClient> {
  private final MembersInjector<ConnectivityAwareClient> connectivityAwareClientMembersInjector;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<ConnectivityManager> connectivityManagerProvider;
  
  /**
   * The null checks apply only when assertions are enabled.
   */
  public ConnectivityAwareClient_Factory(
      MembersInjector<ConnectivityAwareClient> connectivityAwareClientMembersInjector,
      Provider<OkHttpClient> clientProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {  
    assert connectivityAwareClientMembersInjector != null;
    this.connectivityAwareClientMembersInjector = connectivityAwareClientMembersInjector;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert connectivityManagerProvider != null;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public ConnectivityAwareClient get() {  
    // Injection runs after construction, so the constructor cannot rely on injected fields; the
    // injected instance is what gets returned.
    return MembersInjectors.injectMembers(connectivityAwareClientMembersInjector, new ConnectivityAwareClient(clientProvider.get(), connectivityManagerProvider.get()));
  }

  public static Factory<ConnectivityAwareClient> create(
      MembersInjector<ConnectivityAwareClient> connectivityAwareClientMembersInjector,
      Provider<OkHttpClient> clientProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {  
    return new ConnectivityAwareClient_Factory(connectivityAwareClientMembersInjector, clientProvider, connectivityManagerProvider);
  }
}
