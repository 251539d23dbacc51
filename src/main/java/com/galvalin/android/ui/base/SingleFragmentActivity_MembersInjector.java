/*
 * Implements Dagger's MembersInjector for SingleFragmentActivity. The constructor, or the create
 * factory that only calls it, stores six providers. injectMembers later assigns one value from
 * each provider to the activity's metrics, bus, api, store, prefs and typefaceHelper fields. The
 * providers are kept rather than their values, so each injection asks them again.
 */
package com.galvalin.android.ui.base;

import com.squareup.otto.Bus;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.Prefs;
import com.galvalin.android.util.TypefaceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleFragmentActivity_MembersInjector implements MembersInjector<SingleFragmentActivity> {
  private final Provider<Metrics> metricsProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ApiDelegate> apiProvider;

  private final Provider<Store> storeProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<TypefaceHelper> typefaceHelperProvider;

  public SingleFragmentActivity_MembersInjector(Provider<Metrics> metricsProvider, Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider, Provider<TypefaceHelper> typefaceHelperProvider) {  
    // These asserts only run when Java assertions are enabled; otherwise a null provider is
    // accepted here and fails with a NullPointerException at the first injectMembers call.
    assert metricsProvider != null;
    this.metricsProvider = metricsProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert typefaceHelperProvider != null;
    this.typefaceHelperProvider = typefaceHelperProvider;
  }

  public static MembersInjector<SingleFragmentActivity> create(Provider<Metrics> metricsProvider, Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider, Provider<TypefaceHelper> typefaceHelperProvider) {  
    return new SingleFragmentActivity_MembersInjector(metricsProvider, busProvider, apiProvider, storeProvider, prefsProvider, typefaceHelperProvider);
  }

  @Override
  public void injectMembers(SingleFragmentActivity instance) {  
    // The explicit check gives a clear message instead of a bare NullPointerException on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this fixed order, metrics first; a provider that throws leaves the
    // later fields unset.
    instance.metrics = metricsProvider.get();
    instance.bus = busProvider.get();
    instance.api = apiProvider.get();
    instance.store = storeProvider.get();
    instance.prefs = prefsProvider.get();
    instance.typefaceHelper = typefaceHelperProvider.get();
  }
}
