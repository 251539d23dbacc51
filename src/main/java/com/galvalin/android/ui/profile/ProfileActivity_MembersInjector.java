/*
 * Fills the dependency fields of a ProfileActivity from six providers. The providers are captured
 * once, at construction or through create. Each call to injectMembers then passes them, one by
 * one, to the static helpers of the base-class injectors. The first of those helpers handles
 * metrics, and the rest handle the bus, api, store, prefs and typeface helper.
 */
package com.galvalin.android.ui.profile;

import com.squareup.otto.Bus;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.ui.base.MetricsActivity_MembersInjector;
import com.galvalin.android.ui.base.THActivity_MembersInjector;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.Prefs;
import com.galvalin.android.util.TypefaceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<Metrics> metricsProvider;
  private final Provider<Bus> busProvider;
  private final Provider<ApiDelegate> apiProvider;
  private final Provider<Store> storeProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<TypefaceHelper> typefaceHelperProvider;

  /**
   * The asserts run only when Java assertions are enabled. Otherwise a null provider is stored as
   * is and shows up later, when that dependency is injected.
   */
  public ProfileActivity_MembersInjector(
      Provider<Metrics> metricsProvider,
      Provider<Bus> busProvider,
      Provider<ApiDelegate> apiProvider,
      Provider<Store> storeProvider,
      Provider<Prefs> prefsProvider,
      Provider<TypefaceHelper> typefaceHelperProvider) {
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

  /**
   * This factory returns the injector as the MembersInjector interface, so callers need not depend
   * on the concrete class.
   */
  public static MembersInjector<ProfileActivity> create(
      Provider<Metrics> metricsProvider,
      Provider<Bus> busProvider,
      Provider<ApiDelegate> apiProvider,
      Provider<Store> storeProvider,
      Provider<Prefs> prefsProvider,
      Provider<TypefaceHelper> typefaceHelperProvider) {
    return new ProfileActivity_MembersInjector(
        metricsProvider, busProvider, apiProvider, storeProvider, prefsProvider, typefaceHelperProvider);
  }

  /**
   * The null check comes before any helper is called, so a null activity fails at once with a
   * clear message and never gets partly injected. Metrics goes in first, then the five other
   * dependencies in a fixed order.
   */
  @Override
  public void injectMembers(ProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MetricsActivity_MembersInjector.injectMetrics(instance, metricsProvider);
    THActivity_MembersInjector.injectBus(instance, busProvider);
    THActivity_MembersInjector.injectApi(instance, apiProvider);
    THActivity_MembersInjector.injectStore(instance, storeProvider);
    THActivity_MembersInjector.injectPrefs(instance, prefsProvider);
    THActivity_MembersInjector.injectTypefaceHelper(instance, typefaceHelperProvider);
  }
}
