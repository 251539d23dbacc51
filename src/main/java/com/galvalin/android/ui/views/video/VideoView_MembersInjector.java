/*
 * Dagger members injector that fills a VideoView's bus, api, prefs and metrics fields from four
 * providers fixed at construction. create only wraps the constructor; injectMembers rejects a null
 * target, then takes one value from each provider in a fixed order. The static injectX helpers
 * each set a single field from a caller-supplied provider, without touching the stored ones.
 */
package com.galvalin.android.ui.views.video;

import com.squareup.otto.Bus;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoView_MembersInjector implements MembersInjector<VideoView> {
  private final Provider<Bus> busProvider;
  private final Provider<ApiDelegate> apiProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<Metrics> metricsProvider;

  public VideoView_MembersInjector(Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Prefs> prefsProvider, Provider<Metrics> metricsProvider) {  
    // Enforced only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException in injectMembers.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert metricsProvider != null;
    this.metricsProvider = metricsProvider;
  }

  public static MembersInjector<VideoView> create(Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Prefs> prefsProvider, Provider<Metrics> metricsProvider) {
    return new VideoView_MembersInjector(busProvider, apiProvider, prefsProvider, metricsProvider);
  }

  @Override
  public void injectMembers(VideoView instance) {
    // An explicit message for a null target instead of a bare failure on the first write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried anew on every injection, so repeated calls may hand this view
    // different objects.
    instance.bus = busProvider.get();
    instance.api = apiProvider.get();
    instance.prefs = prefsProvider.get();
    instance.metrics = metricsProvider.get();
  }

  /**
   * These helpers skip the null check that injectMembers makes, so a null instance throws
   * NullPointerException on the assignment.
   */
  public static void injectBus(VideoView instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }

  public static void injectApi(VideoView instance, Provider<ApiDelegate> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectPrefs(VideoView instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }

  public static void injectMetrics(VideoView instance, Provider<Metrics> metricsProvider) {
    instance.metrics = metricsProvider.get();
  }
}
