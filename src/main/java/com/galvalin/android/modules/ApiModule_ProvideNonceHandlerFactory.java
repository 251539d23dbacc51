/*
 * Creates a CreditCardNonceHandler by combining three dependencies: the Application, an
 * ApiDelegate and a NonceProvider. On each get() the three providers are asked in that order and
 * their values are passed to the module's provideNonceHandler. A null result becomes a
 * NullPointerException.
 */
package com.galvalin.android.modules;

import android.app.Application;

import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.api.payment.CreditCardNonceHandler;
import com.galvalin.android.data.api.payment.NonceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideNonceHandlerFactory implements Factory<CreditCardNonceHandler> {
  private final ApiModule module;
  private final Provider<Application> appProvider;
  /**
   * If this provider is backed by ApiModule_ProvideApiDelegateFactory, each handler request also
   * pulls a web and a mobile Api through it, so building one handler can build that whole chain.
   */
  private final Provider<ApiDelegate> apiProvider;
  private final Provider<NonceProvider> nonceProvider;

  public ApiModule_ProvideNonceHandlerFactory(ApiModule module, Provider<Application> appProvider, Provider<ApiDelegate> apiProvider, Provider<NonceProvider> nonceProvider) {  
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert nonceProvider != null;
    this.nonceProvider = nonceProvider;
  }

  @Override
  public CreditCardNonceHandler get() {  
    return Preconditions.checkNotNull(
        module.provideNonceHandler(appProvider.get(), apiProvider.get(), nonceProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreditCardNonceHandler> create(ApiModule module, Provider<Application> appProvider, Provider<ApiDelegate> apiProvider, Provider<NonceProvider> nonceProvider) {  
    return new ApiModule_ProvideNonceHandlerFactory(module, appProvider, apiProvider, nonceProvider);
  }
}
