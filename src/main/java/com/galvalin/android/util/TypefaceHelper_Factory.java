/*
 * Supplies TypefaceHelper instances to Dagger: each get() reads the AssetManager from its provider
 * and passes it to the TypefaceHelper constructor, so every call builds a new helper.
 */
package com.galvalin.android.util;

import android.content.res.AssetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TypefaceHelper_Factory implements Factory<TypefaceHelper> {
  private final Provider<AssetManager> assetsProvider;

  public TypefaceHelper_Factory(Provider<AssetManager> assetsProvider) {  
    assert assetsProvider != null;
    this.assetsProvider = assetsProvider;
  }

  @Override
  public TypefaceHelper get() {  
    return new TypefaceHelper(assetsProvider.get());
  }

  public static Factory<TypefaceHelper> create(Provider<AssetManager> assetsProvider) {  
    return new TypefaceHelper_Factory(assetsProvider);
  }
}
