/*
 * Assembles the RestAdapter for the API side from four collaborators: an OkClient, a
 * RequestInterceptor, an ErrorHandler and a GsonConverter. Each get() asks all four providers for
 * a value in that order, passes them to the module's provideApiRestAdapter and throws if the
 * module returns null. Nothing is cached in this class, so any reuse of the adapter depends on how
 * the providers or the caller wrap it.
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

public final class ApiModule_ProvideApiRestAdapterFactory implements Factory<RestAdapter> {
  private final ApiModule module;
  private final Provider<OkClient> clientProvider;
  /**
   * This provider is typed only as RequestInterceptor, so it must be the one meant for the API
   * adapter. The web adapter factory accepts the same type.
   */
  private final Provider<RequestInterceptor> requestInterceptorProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<GsonConverter> gsonConverterProvider;

  public ApiModule_ProvideApiRestAdapterFactory(ApiModule module, Provider<OkClient> clientProvider, Provider<RequestInterceptor> requestInterceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<GsonConverter> gsonConverterProvider) {  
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
        module.provideApiRestAdapter(clientProvider.get(), requestInterceptorProvider.get(), errorHandlerProvider.get(), gsonConverterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The return type is the Factory interface, so callers see only get() and cannot reach the
   * stored providers.
   */
  public static Factory<RestAdapter> create(ApiModule module, Provider<OkClient> clientProvider, Provider<RequestInterceptor> requestInterceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<GsonConverter> gsonConverterProvider) {  
    return new ApiModule_ProvideApiRestAdapterFactory(module, clientProvider, requestInterceptorProvider, errorHandlerProvider, gsonConverterProvider);
  }
}
