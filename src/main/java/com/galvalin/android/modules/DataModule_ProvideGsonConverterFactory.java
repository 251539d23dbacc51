/*
 * Turns a Gson instance into the Retrofit GsonConverter. get() reads Gson from its provider, hands
 * it to the module's provideGsonConverter and rejects a null.
 */
package com.galvalin.android.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.converter.GsonConverter;

public final class DataModule_ProvideGsonConverterFactory implements Factory<GsonConverter> {
  private final DataModule module;
  private final Provider<Gson> gsonProvider;

  public DataModule_ProvideGsonConverterFactory(DataModule module, Provider<Gson> gsonProvider) {  
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverter get() {  
    // Gson is fetched on every call, so successive converters can wrap different Gson objects
    // unless the Gson provider returns the same instance.
    return Preconditions.checkNotNull(
        module.provideGsonConverter(gsonProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GsonConverter> create(DataModule module, Provider<Gson> gsonProvider) {  
    return new DataModule_ProvideGsonConverterFactory(module, gsonProvider);
  }
}
