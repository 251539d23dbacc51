/*
 * Supplies the Application to the injection graph by reading it back from TreehouseModule, which
 * received it at construction.
 */
package com.galvalin.android.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TreehouseModule_ProvideApplicationFactory implements Factory<Application> {
  private final TreehouseModule module;

  public TreehouseModule_ProvideApplicationFactory(TreehouseModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {  
    // If the module was built with a null Application, this throws NullPointerException on first
    // use rather than passing null on.
    return Preconditions.checkNotNull(
        module.provideApplication(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(TreehouseModule module) {  
    return new TreehouseModule_ProvideApplicationFactory(module);
  }
}
