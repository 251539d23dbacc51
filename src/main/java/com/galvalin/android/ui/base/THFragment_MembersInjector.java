/*
 * Dagger MembersInjector for THFragment. The constructor stores four providers, and injectMembers
 * assigns one value from each to the fragment's bus, api, store and prefs fields. The static
 * injectX helpers set one of those fields at a time from a provider passed in.
 */
package com.galvalin.android.ui.base;

import com.squareup.otto.Bus;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class THFragment_MembersInjector implements MembersInjector<THFragment> {
  private final Provider<Bus> busProvider;

  /**
   * The argument order is bus, api, store, prefs, and create passes the arguments through
   * unchanged, so callers must keep this order.
   */
  public THFragment_MembersInjector(Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider) {  
    assert busProvider != null;
    this.busProvider = busProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<THFragment> create(Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider) {  
    return new THFragment_MembersInjector(busProvider, apiProvider, storeProvider, prefsProvider);
  }

  @Override
  public void injectMembers(THFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call pulls fresh values from the providers. THFragment's fields must stay visible to
    // this package for these assignments to compile.
    instance.bus = busProvider.get();
    instance.api = apiProvider.get();
    instance.store = storeProvider.get();
    instance.prefs = prefsProvider.get();
  }

  private final Provider<ApiDelegate> apiProvider;

  private final Provider<Store> storeProvider;

  private final Provider<Prefs> prefsProvider;

  /**
   * These helpers skip the null check that injectMembers does, so a null instance throws a plain
   * NullPointerException.
   */
  public static void injectBus(THFragment instance, Provider<Bus> busProvider) {  
    instance.bus = busProvider.get();
  }

  public static void injectApi(THFragment instance, Provider<ApiDelegate> apiProvider) {  
    instance.api = apiProvider.get();
  }

  public static void injectStore(THFragment instance, Provider<Store> storeProvider) {  
    instance.store = storeProvider.get();
  }

  public static void injectPrefs(THFragment instance, Provider<Prefs> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }
}
