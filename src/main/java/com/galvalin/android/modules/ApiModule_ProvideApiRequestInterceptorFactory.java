/*
 * Supplies the RequestInterceptor that the module builds from Prefs. Prefs is fetched from its
 * provider on every get(), and a null interceptor is refused.
 */
package com.galvalin.android.modules;

import com.galvalin.android.util.Prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RequestInterceptor;

/**
 * This factory shares its result type with ApiModule_ProvideWebRequestInterceptorFactory and
 * differs only in calling provideApiRequestInterceptor. Wiring the wrong one into a RestAdapter
 * would pass the type system unnoticed.
 */
public final class ApiModule_ProvideApiRequestInterceptorFactory implements Factory<RequestInterceptor> {
  private final ApiModule module;
  private final Provider<Prefs> prefsProvider;

  public ApiModule_ProvideApiRequestInterceptorFactory(ApiModule module, Provider<Prefs> prefsProvider) {  
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RequestInterceptor get() {  
    return Preconditions.checkNotNull(
        module.provideApiRequestInterceptor(prefsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestInterceptor> create(ApiModule module, Provider<Prefs> prefsProvider) {  
    return new ApiModule_ProvideApiRequestInterceptorFactory(module, prefsProvider);
  }
}
