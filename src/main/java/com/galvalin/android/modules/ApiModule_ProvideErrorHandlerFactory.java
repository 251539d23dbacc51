/*
 * Hands out the ErrorHandler from the module's provideErrorHandler, which takes no inputs. get()
 * calls it afresh each time and throws a NullPointerException if it returns null.
 */
package com.galvalin.android.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit.ErrorHandler;

public final class ApiModule_ProvideErrorHandlerFactory implements Factory<ErrorHandler> {
  private final ApiModule module;

  public ApiModule_ProvideErrorHandlerFactory(ApiModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ErrorHandler get() {  
    return Preconditions.checkNotNull(
        module.provideErrorHandler(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ErrorHandler> create(ApiModule module) {  
    return new ApiModule_ProvideErrorHandlerFactory(module);
  }
}
