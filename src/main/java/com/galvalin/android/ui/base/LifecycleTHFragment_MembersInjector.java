/*
 * Dagger members injector for LifecycleTHFragment that writes the bus, api, store and prefs fields
 * from four providers. injectMembers sets all four in one pass after a null check, and the four
 * static helpers each set a single field from a provider the caller passes in. The metrics
 * fragment injectors fill these same fields before their own.
 */
package com.galvalin.android.ui.base;

import com.squareup.otto.Bus;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifecycleTHFragment_MembersInjector implements MembersInjector<LifecycleTHFragment> {
  private final Provider<Bus> busProvider;
  private final Provider<ApiDelegate> apiProvider;
  private final Provider<Store> storeProvider;
  private final Provider<Prefs> prefsProvider;

  public LifecycleTHFragment_MembersInjector(Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider) {
    // The asserts run only when Java assertions are enabled, so in a normal build a null provider
    // is stored and fails later at get.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<LifecycleTHFragment> create(Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider) {
    return new LifecycleTHFragment_MembersInjector(busProvider, apiProvider, storeProvider, prefsProvider);
  }

  @Override
  public void injectMembers(LifecycleTHFragment instance) {
    // Throws before writing any field, so a null target is never partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call may return a new object or a shared one, depending on how the provider is
    // scoped.
    instance.bus = busProvider.get();
    instance.api = apiProvider.get();
    instance.store = storeProvider.get();
    instance.prefs = prefsProvider.get();
  }

  /**
   * The static helpers have no null check, so a null instance fails on the field write.
   */
  public static void injectBus(LifecycleTHFragment instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }

  public static void injectApi(LifecycleTHFragment instance, Provider<ApiDelegate> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectStore(LifecycleTHFragment instance, Provider<Store> storeProvider) {
    instance.store = storeProvider.get();
  }

  public static void injectPrefs(LifecycleTHFragment instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
