/*
 * Dagger members injector that fills a VideoSettings' bus, prefs, store and downloadHelper fields
 * from four providers fixed at construction. create only wraps the constructor; injectMembers
 * checks the target and then pulls one value from each provider in turn. The static injectX
 * helpers set one field at a time from a provider passed in by the caller, letting a single
 * dependency be supplied without the stored providers.
 */
package com.galvalin.android.ui.views.video;

import com.squareup.otto.Bus;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.util.DownloadHelper;
import com.galvalin.android.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoSettings_MembersInjector implements MembersInjector<VideoSettings> {
  private final Provider<Bus> busProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<Store> storeProvider;
  private final Provider<DownloadHelper> downloadHelperProvider;

  public VideoSettings_MembersInjector(Provider<Bus> busProvider, Provider<Prefs> prefsProvider, Provider<Store> storeProvider, Provider<DownloadHelper> downloadHelperProvider) {  
    // Null checks here work only with assertions enabled; a null provider otherwise slips through
    // and breaks on get() during injection.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert downloadHelperProvider != null;
    this.downloadHelperProvider = downloadHelperProvider;
  }

  public static MembersInjector<VideoSettings> create(Provider<Bus> busProvider, Provider<Prefs> prefsProvider, Provider<Store> storeProvider, Provider<DownloadHelper> downloadHelperProvider) {
    return new VideoSettings_MembersInjector(busProvider, prefsProvider, storeProvider, downloadHelperProvider);
  }

  @Override
  public void injectMembers(VideoSettings instance) {
    // Fails early with a clear message rather than on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is made at injection time, so a provider that builds new objects gives this
    // instance its own copies.
    instance.bus = busProvider.get();
    instance.prefs = prefsProvider.get();
    instance.store = storeProvider.get();
    instance.downloadHelper = downloadHelperProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do no null check, so a null instance or provider throws
   * NullPointerException at the call itself.
   */
  public static void injectBus(VideoSettings instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }

  public static void injectPrefs(VideoSettings instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }

  public static void injectStore(VideoSettings instance, Provider<Store> storeProvider) {
    instance.store = storeProvider.get();
  }

  public static void injectDownloadHelper(VideoSettings instance, Provider<DownloadHelper> downloadHelperProvider) {
    instance.downloadHelper = downloadHelperProvider.get();
  }
}
