/*
 * Assembles the web RestAdapter from an OkClient, a RequestInterceptor, an ErrorHandler and a
 * GsonConverter, calling the module's provideWebRestAdapter instead of provideApiRestAdapter. Each
 * get() pulls one value from every provider, left to right in argument order, and throws a
 * NullPointerException if the module returns null. The class holds no adapter of its own, so each
 * call yields whatever the module builds.
 */
package com.galvalin.android.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public final class ApiModule_ProvideWebRestAdapterFactory implements Factory<RestAdapter> {
  private final ApiModule module;
  private final Provider<OkClient> clientProvider;
  /**
   * This provider is expected to supply the web interceptor. Nothing here checks that, because the
   * API interceptor has the same RequestInterceptor type.
   */
  private final Provider<RequestInterceptor> requestInterceptorProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<GsonConverter> gsonConverterProvider;

  public ApiModule_ProvideWebRestAdapterFactory(ApiModule module, Provider<OkClient> clientProvider, Provider<RequestInterceptor> requestInterceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<GsonConverter> gsonConverterProvider) {  
    // These asserts take effect only with assertions enabled. Without them a null provider is
    // stored silently and only shows up as a NullPointerException when get() dereferences it.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert requestInterceptorProvider != null;
    this.requestInterceptorProvider = requestInterceptorProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert gsonConverterProvider != null;
    this.gsonConverterProvider = gsonConverterProvider;
  }

  @Override
  public RestAdapter get() {  
    return Preconditions.checkNotNull(
        module.provideWebRestAdapter(clientProvider.get(), requestInterceptorProvider.get(), errorHandlerProvider.get(), gsonConverterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestAdapter> create(ApiModule module, Provider<OkClient> clientProvider, Provider<RequestInterceptor> requestInterceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<GsonConverter> gsonConverterProvider) {  
    return new ApiModule_ProvideWebRestAdapterFactory(module, clientProvider, requestInterceptorProvider, errorHandlerProvider, gsonConverterProvider);
  }
}
