/*
 * Dagger members injector that fills the prefs and api fields of MyFirebaseInstanceIDService from
 * two providers. injectMembers rejects a null instance with a NullPointerException, then assigns
 * prefs and then api, calling each provider's get() once per injection. The static injectPrefs and
 * injectApi methods each set one field on their own, with no null check on the instance.
 */
package com.galvalin.android.fcm;

import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFirebaseInstanceIDService_MembersInjector implements MembersInjector<MyFirebaseInstanceIDService> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<ApiDelegate> apiProvider;

  public MyFirebaseInstanceIDService_MembersInjector(Provider<Prefs> prefsProvider, Provider<ApiDelegate> apiProvider) {  
    // This assert is checked only when assertions are enabled, so a null provider may instead
    // surface later as a failure at get().
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<MyFirebaseInstanceIDService> create(Provider<Prefs> prefsProvider, Provider<ApiDelegate> apiProvider) {  
      return new MyFirebaseInstanceIDService_MembersInjector(prefsProvider, apiProvider);
  }

  @Override
  public void injectMembers(MyFirebaseInstanceIDService instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether a fresh object or a shared one comes back from get() is decided by the provider's
    // scope, not by this class.
    instance.prefs = prefsProvider.get();
    instance.api = apiProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check the instance for null, so a null instance fails on
   * the field assignment.
   */
  public static void injectPrefs(MyFirebaseInstanceIDService instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }

  /**
   * This sets only api and leaves prefs as it was, so callers that need both fields must call both
   * static methods.
   */
  public static void injectApi(MyFirebaseInstanceIDService instance, Provider<ApiDelegate> apiProvider) {
    instance.api = apiProvider.get();
  }
}
