/*
 * Supplies the web-side RequestInterceptor. Each get() takes Prefs from its provider, passes it to
 * the module's provideWebRequestInterceptor and fails with a NullPointerException on a null
 * result.
 */
package com.galvalin.android.modules;

import com.galvalin.android.util.Prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RequestInterceptor;

public final class ApiModule_ProvideWebRequestInterceptorFactory implements Factory<RequestInterceptor> {
  private final ApiModule module;
  private final Provider<Prefs> prefsProvider;

  public ApiModule_ProvideWebRequestInterceptorFactory(ApiModule module, Provider<Prefs> prefsProvider) {  
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RequestInterceptor get() {  
    // This matches the API interceptor factory except that it calls provideWebRequestInterceptor,
    // so the two differ only in which factory is wired where.
    return Preconditions.checkNotNull(
        module.provideWebRequestInterceptor(prefsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestInterceptor> create(ApiModule module, Provider<Prefs> prefsProvider) {  
    return new ApiModule_ProvideWebRequestInterceptorFactory(module, prefsProvider);
  }
}
