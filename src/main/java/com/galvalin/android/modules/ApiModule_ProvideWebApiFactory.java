/*
 * Supplies a second Api binding to the injection graph, built by ApiModule.provideWebApi from a
 * RestAdapter the given provider yields, just as the provideApi factory builds its own.
 */
package com.galvalin.android.modules;

import com.galvalin.android.data.api.Api;
import retrofit.RestAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideWebApiFactory implements Factory<Api> {
  private final ApiModule module;
  private final Provider<RestAdapter> adapterProvider;

  public ApiModule_ProvideWebApiFactory(ApiModule module, Provider<RestAdapter> adapterProvider) {  
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public Api get() {  
    // Each call takes a fresh adapter from the provider and calls the module again; a null result
    // throws NullPointerException instead of reaching the injected field.
    return Preconditions.checkNotNull(
        module.provideWebApi(adapterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Api> create(ApiModule module, Provider<RestAdapter> adapterProvider) {  
    return new ApiModule_ProvideWebApiFactory(module, adapterProvider);
  }
}
