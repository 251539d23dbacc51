/*
 * Supplies a GoogleAnalytics instance on demand. Each get() pulls an Application from the injected
 * provider, passes it to the module's provideGoogleAnalytics and rejects a null result. No
 * instance is kept here, so every call reaches the module again.
 */
package com.galvalin.android.modules;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideGoogleAnalyticsFactory implements Factory<GoogleAnalytics> {
  private final AnalyticsModule module;
  private final Provider<Application> appProvider;

  public AnalyticsModule_ProvideGoogleAnalyticsFactory(AnalyticsModule module, Provider<Application> appProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored silently and only fails later, when get() uses it.
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public GoogleAnalytics get() {  
    return Preconditions.checkNotNull(
        module.provideGoogleAnalytics(appProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleAnalytics> create(AnalyticsModule module, Provider<Application> appProvider) {  
    return new AnalyticsModule_ProvideGoogleAnalyticsFactory(module, appProvider);
  }
}
