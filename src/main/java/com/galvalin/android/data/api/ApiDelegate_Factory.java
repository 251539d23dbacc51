/*
 * Builds an ApiDelegate from two Api providers, passing the web one first and the mobile one
 * second to the constructor; each get call asks both providers again and constructs a new
 * delegate.
 */
package com.galvalin.android.data.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiDelegate_Factory implements Factory<ApiDelegate> {
  private final Provider<Api> webApiProvider;
  private final Provider<Api> mobileApiProvider;
  
  public ApiDelegate_Factory(Provider<Api> webApiProvider, Provider<Api> mobileApiProvider) {  
    assert webApiProvider != null;
    this.webApiProvider = webApiProvider;
    assert mobileApiProvider != null;
    this.mobileApiProvider = mobileApiProvider;
  }

  @Override
  public ApiDelegate get() {  
    // Argument order matters here: both values are Api, so swapping them would still compile.
    return new ApiDelegate(webApiProvider.get(), mobileApiProvider.get());
  }

  public static Factory<ApiDelegate> create(
      Provider<Api> webApiProvider, Provider<Api> mobileApiProvider) {  
    return new ApiDelegate_Factory(webApiProvider, mobileApiProvider);
  }
}
