/*
 * Dagger members injector that fills a NoSettingsVideoView's bus, api, prefs and metrics fields
 * from four providers held since construction. create is a static factory that only wraps the
 * constructor. injectMembers rejects a null target and then asks each provider for a value, so
 * whether those values are shared or newly built depends on how each provider is bound.
 */
package com.galvalin.android.ui.views.video;

import com.squareup.otto.Bus;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoSettingsVideoView_MembersInjector implements MembersInjector<NoSettingsVideoView> {
  private final Provider<Bus> busProvider;
  private final Provider<ApiDelegate> apiProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<Metrics> metricsProvider;

  public NoSettingsVideoView_MembersInjector(Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Prefs> prefsProvider, Provider<Metrics> metricsProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider is accepted
    // here and fails later with a NullPointerException inside injectMembers.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert metricsProvider != null;
    this.metricsProvider = metricsProvider;
  }

  public static MembersInjector<NoSettingsVideoView> create(Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Prefs> prefsProvider, Provider<Metrics> metricsProvider) {
    return new NoSettingsVideoView_MembersInjector(busProvider, apiProvider, prefsProvider, metricsProvider);
  }

  @Override
  public void injectMembers(NoSettingsVideoView instance) {
    // A null target is reported with an explicit message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this fixed order, one provider call each, and every call happens again
    // on each injectMembers call.
    instance.bus = busProvider.get();
    instance.api = apiProvider.get();
    instance.prefs = prefsProvider.get();
    instance.metrics = metricsProvider.get();
  }
}
