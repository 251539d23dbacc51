/*
 * Supplies the NonceProvider made by the module's provideNonceProvider, which needs no inputs.
 * Every get() calls the module again and rejects null with a NullPointerException.
 */
package com.galvalin.android.modules;

import com.galvalin.android.data.api.payment.NonceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideNonceProviderFactory implements Factory<NonceProvider> {
  private final ApiModule module;

  public ApiModule_ProvideNonceProviderFactory(ApiModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NonceProvider get() {  
    // The message names the rule that was broken: a @Provides method not marked @Nullable must
    // never return null.
    return Preconditions.checkNotNull(
        module.provideNonceProvider(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NonceProvider> create(ApiModule module) {  
    return new ApiModule_ProvideNonceProviderFactory(module);
  }
}
