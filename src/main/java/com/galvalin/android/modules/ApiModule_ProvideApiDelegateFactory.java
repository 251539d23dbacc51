/*
 * Produces an ApiDelegate from two Api instances, one from the web provider and one from the
 * mobile provider, by passing both to the module's provideApiDelegate. Each get() asks both
 * providers again and checks the result for null.
 */
package com.galvalin.android.modules;

import com.galvalin.android.data.api.Api;
import com.galvalin.android.data.api.ApiDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideApiDelegateFactory implements Factory<ApiDelegate> {
  private final ApiModule module;
  private final Provider<Api> webApiProvider;
  private final Provider<Api> mobileApiProvider;

  public ApiModule_ProvideApiDelegateFactory(ApiModule module, Provider<Api> webApiProvider, Provider<Api> mobileApiProvider) {  
    assert module != null;
    this.module = module;
    assert webApiProvider != null;
    this.webApiProvider = webApiProvider;
    assert mobileApiProvider != null;
    this.mobileApiProvider = mobileApiProvider;
  }

  @Override
  public ApiDelegate get() {  
    // Java evaluates arguments left to right, so the web Api is obtained before the mobile one.
    // Swapping the two providers in the constructor would swap which Api fills which parameter,
    // with no type error.
    return Preconditions.checkNotNull(
        module.provideApiDelegate(webApiProvider.get(), mobileApiProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiDelegate> create(ApiModule module, Provider<Api> webApiProvider, Provider<Api> mobileApiProvider) {  
    return new ApiModule_ProvideApiDelegateFactory(module, webApiProvider, mobileApiProvider);
  }
}
