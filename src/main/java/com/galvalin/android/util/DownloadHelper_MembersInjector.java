/*
 * Assigns the package-visible Store and Bus fields of an existing DownloadHelper from two
 * providers. It sets both fields at once through injectMembers, or one at a time through the
 * static inject methods, and it works only because those fields are not private and this class
 * shares their package.
 */
package com.galvalin.android.util;

import com.squareup.otto.Bus;
import com.galvalin.android.data.db.Store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadHelper_MembersInjector implements MembersInjector<DownloadHelper> {
  private final Provider<Store> storeProvider;
  private final Provider<Bus> busProvider;

  public DownloadHelper_MembersInjector(
      Provider<Store> storeProvider,
      Provider<Bus> busProvider) {  
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<DownloadHelper> create(
      Provider<Store> storeProvider,
      Provider<Bus> busProvider) {  
    return new DownloadHelper_MembersInjector(storeProvider, busProvider);
  }

  @Override
  public void injectMembers(DownloadHelper instance) {  
    // A null instance fails at once with a NullPointerException, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.store = storeProvider.get();
    instance.bus = busProvider.get();
  }

  /**
   * The static helpers each set a single field and, unlike injectMembers, do no null check on the
   * instance.
   */
  public static void injectStore(DownloadHelper instance, Provider<Store> storeProvider) {
    instance.store = storeProvider.get();
  }

  public static void injectBus(DownloadHelper instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }
}
