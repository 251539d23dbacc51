/*
 * Fills ChangeTrackView's metrics, api and store fields from three Providers held since
 * construction; injectMembers sets all three, while the static inject methods each set one field
 * from a Provider passed in by the caller.
 */
package com.galvalin.android.ui.views;

import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.util.Metrics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeTrackView_MembersInjector implements MembersInjector<ChangeTrackView> {
  private final Provider<Metrics> metricsProvider;
  private final Provider<ApiDelegate> apiProvider;
  private final Provider<Store> storeProvider;

  public ChangeTrackView_MembersInjector(Provider<Metrics> metricsProvider,
      Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, at its first get().
    assert metricsProvider != null;
    this.metricsProvider = metricsProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<ChangeTrackView> create(Provider<Metrics> metricsProvider,
      Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider) {  
      return new ChangeTrackView_MembersInjector(metricsProvider, apiProvider, storeProvider);
  }

  @Override
  public void injectMembers(ChangeTrackView instance) {  
    // Rejects a null target with a message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks each provider again, so whether instances are shared between views depends
    // on how the providers are scoped.
    instance.metrics = metricsProvider.get();
    instance.api = apiProvider.get();
    instance.store = storeProvider.get();
  }

  public static void injectMetrics(ChangeTrackView instance, Provider<Metrics> metricsProvider) {  
    instance.metrics = metricsProvider.get();
  }

  public static void injectApi(ChangeTrackView instance, Provider<ApiDelegate> apiProvider) {  
    instance.api = apiProvider.get();
  }

  public static void injectStore(ChangeTrackView instance, Provider<Store> storeProvider) {  
    instance.store = storeProvider.get();
  }
}
