/*
 * Dagger members injector that fills the api and prefs fields of a SyncAdapter from two providers.
 * injectMembers sets both fields, each from its own get call, and the static helpers set one field
 * each for callers that hold only that provider.
 */
package com.galvalin.android.sync;

import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncAdapter_MembersInjector implements MembersInjector<SyncAdapter> {
  private final Provider<ApiDelegate> apiProvider;
  private final Provider<Prefs> prefsProvider;

  public SyncAdapter_MembersInjector(Provider<ApiDelegate> apiProvider, Provider<Prefs> prefsProvider) {
    // These asserts only act when Java assertions are enabled; otherwise a null provider is stored
    // and fails later at get.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SyncAdapter> create(Provider<ApiDelegate> apiProvider, Provider<Prefs> prefsProvider) {
    return new SyncAdapter_MembersInjector(apiProvider, prefsProvider);
  }

  @Override
  public void injectMembers(SyncAdapter instance) {
    // A null target throws before any field is assigned, so no instance is left half injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.prefs = prefsProvider.get();
  }

  public static void injectApi(SyncAdapter instance, Provider<ApiDelegate> apiProvider) {
    // Unlike injectMembers there is no null check here, so a null instance fails on the field
    // write.
    instance.api = apiProvider.get();
  }

  public static void injectPrefs(SyncAdapter instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
