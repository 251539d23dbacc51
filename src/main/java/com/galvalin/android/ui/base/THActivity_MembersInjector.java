/*
 * Dagger MembersInjector for THActivity. It holds six providers, and injectMembers copies one
 * value from each into the activity's metrics, bus, api, store, prefs and typefaceHelper fields.
 * THActivity.onCreate asks its component to inject before setContentView and onActivityInjected
 * run, so subclasses can use these fields there. The static injectX helpers each set a single
 * field from a provider passed in.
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

public final class THActivity_MembersInjector implements MembersInjector<THActivity> {
  private final Provider<Metrics> metricsProvider;

  /**
   * The provider fields are declared further down the class; Java lets the constructor assign them
   * regardless of where they appear in the source.
   */
  public THActivity_MembersInjector(Provider<Metrics> metricsProvider, Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider, Provider<TypefaceHelper> typefaceHelperProvider) {  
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

  public static MembersInjector<THActivity> create(Provider<Metrics> metricsProvider, Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider, Provider<TypefaceHelper> typefaceHelperProvider) {  
    return new THActivity_MembersInjector(metricsProvider, busProvider, apiProvider, storeProvider, prefsProvider, typefaceHelperProvider);
  }

  @Override
  public void injectMembers(THActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call makes one get() per field, so injecting the same activity twice replaces every
    // field with whatever the providers return at that time.
    instance.metrics = metricsProvider.get();
    instance.bus = busProvider.get();
    instance.api = apiProvider.get();
    instance.store = storeProvider.get();
    instance.prefs = prefsProvider.get();
    instance.typefaceHelper = typefaceHelperProvider.get();
  }

  private final Provider<Bus> busProvider;

  private final Provider<ApiDelegate> apiProvider;

  private final Provider<Store> storeProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<TypefaceHelper> typefaceHelperProvider;

  /**
   * Unlike injectMembers, these static helpers do no null check on instance, so a null target
   * fails with a plain NullPointerException. No such helper exists for metrics.
   */
  public static void injectBus(THActivity instance, Provider<Bus> busProvider) {  
    instance.bus = busProvider.get();
  }

  public static void injectApi(THActivity instance, Provider<ApiDelegate> apiProvider) {  
    instance.api = apiProvider.get();
  }

  public static void injectStore(THActivity instance, Provider<Store> storeProvider) {  
    instance.store = storeProvider.get();
  }

  public static void injectPrefs(THActivity instance, Provider<Prefs> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }

  public static void injectTypefaceHelper(THActivity instance, Provider<TypefaceHelper> typefaceHelperProvider) {  
    instance.typefaceHelper = typefaceHelperProvider.get();
  }
}
