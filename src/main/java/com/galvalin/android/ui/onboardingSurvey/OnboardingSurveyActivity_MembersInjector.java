/*
 * Fills an OnboardingSurveyActivity's injected fields from six providers. Each field is delegated
 * to the injector of the base class that declares it: metrics goes through MetricsActivity's
 * injector and the other five through THActivity's. create is a static factory that calls the same
 * constructor.
 */
package com.galvalin.android.ui.onboardingSurvey;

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

public final class OnboardingSurveyActivity_MembersInjector implements MembersInjector<OnboardingSurveyActivity> {
  /**
   * One provider per injected field, kept for use on each injectMembers call.
   */
  private final Provider<Metrics> metricsProvider;
  private final Provider<Bus> busProvider;
  private final Provider<ApiDelegate> apiProvider;
  private final Provider<Store> storeProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<TypefaceHelper> typefaceHelperProvider;

  public OnboardingSurveyActivity_MembersInjector(Provider<Metrics> metricsProvider, Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider, Provider<TypefaceHelper> typefaceHelperProvider) {  
    // Java assert statements run only when assertions are enabled, so without them a null provider
    // is stored without any error here.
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

  public static MembersInjector<OnboardingSurveyActivity> create(Provider<Metrics> metricsProvider, Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider, Provider<TypefaceHelper> typefaceHelperProvider) {  
      return new OnboardingSurveyActivity_MembersInjector(metricsProvider, busProvider, apiProvider, storeProvider, prefsProvider, typefaceHelperProvider);
  }

  @Override
  public void injectMembers(OnboardingSurveyActivity instance) {
    // A null instance fails at once with a clear message instead of inside a base-class injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // No member is set for OnboardingSurveyActivity itself; all six fields come from its base
    // classes, in this order.
    MetricsActivity_MembersInjector.injectMetrics(instance, metricsProvider);
    THActivity_MembersInjector.injectBus(instance, busProvider);
    THActivity_MembersInjector.injectApi(instance, apiProvider);
    THActivity_MembersInjector.injectStore(instance, storeProvider);
    THActivity_MembersInjector.injectPrefs(instance, prefsProvider);
    THActivity_MembersInjector.injectTypefaceHelper(instance, typefaceHelperProvider);
  }
}
