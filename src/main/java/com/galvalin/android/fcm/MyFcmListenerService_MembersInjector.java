/*
 * Dagger members injector that gives MyFcmListenerService its Metrics field. create wraps a
 * Provider<Metrics>. injectMembers rejects a null instance with a NullPointerException and assigns
 * whatever the provider returns on that call. injectMetrics performs the same assignment
 * statically, without the null check.
 */
package com.galvalin.android.fcm;

import com.galvalin.android.util.Metrics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFcmListenerService_MembersInjector implements MembersInjector<MyFcmListenerService> {
  private final Provider<Metrics> metricsProvider;

  public MyFcmListenerService_MembersInjector(Provider<Metrics> metricsProvider) {  
    // This assert is checked only when the JVM runs with assertions enabled. Otherwise a null
    // provider fails later, at get().
    assert metricsProvider != null;
    this.metricsProvider = metricsProvider;
  }

  public static MembersInjector<MyFcmListenerService> create(Provider<Metrics> metricsProvider) {  
      return new MyFcmListenerService_MembersInjector(metricsProvider);
  }

  @Override
  public void injectMembers(MyFcmListenerService instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so whether instances share one Metrics object depends on
    // the provider's scope.
    instance.metrics = metricsProvider.get();
  }

  public static void injectMetrics(MyFcmListenerService instance, Provider<Metrics> metricsProvider) {
    instance.metrics = metricsProvider.get();
  }
}
