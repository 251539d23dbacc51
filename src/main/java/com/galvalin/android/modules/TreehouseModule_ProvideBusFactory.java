/*
 * Supplies the event Bus to the injection graph from TreehouseModule.provideBus.
 */
package com.galvalin.android.modules;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TreehouseModule_ProvideBusFactory implements Factory<Bus> {
  private final TreehouseModule module;

  public TreehouseModule_ProvideBusFactory(TreehouseModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Bus get() {  
    // provideBus makes a new Bus on every call, so a single shared bus relies on whatever caches
    // the first result for the @Singleton binding.
    return Preconditions.checkNotNull(
        module.provideBus(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Bus> create(TreehouseModule module) {  
    return new TreehouseModule_ProvideBusFactory(module);
  }
}
