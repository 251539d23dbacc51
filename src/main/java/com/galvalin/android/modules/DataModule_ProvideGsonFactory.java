/*
 * Supplies Gson straight from DataModule.provideGson, which needs no other binding, so the factory
 * holds only the module.
 */
package com.galvalin.android.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideGsonFactory implements Factory<Gson> {
  private final DataModule module;

  public DataModule_ProvideGsonFactory(DataModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {  
    // A null from the module throws NullPointerException here instead of reaching an injected
    // field.
    return Preconditions.checkNotNull(
        module.provideGson(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(DataModule module) {  
    return new DataModule_ProvideGsonFactory(module);
  }
}
