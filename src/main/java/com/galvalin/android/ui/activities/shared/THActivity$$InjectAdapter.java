package com.galvalin.android.ui.activities.shared;

import com.google.sample.castcompanionlibrary.cast.VideoCastManager;
import com.squareup.otto.Bus;
import com.galvalin.android.data.api.Api;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.util.Prefs;
import com.galvalin.android.util.TypefaceHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's inject site: constructor, fields and methods.
 */
public final class THActivity$$InjectAdapter extends Binding<THActivity> implements Provider<THActivity>, MembersInjector<THActivity> {
  /**
   * Each field is null until attach() runs; injectMembers before attach throws
   * NullPointerException.
   */
  private Binding<Bus> bus;
  private Binding<Api> api;
  private Binding<Store> store;
  private Binding<Prefs> prefs;
  private Binding<TypefaceHelper> typefaceHelper;
  private Binding<VideoCastManager> castManager;

  /**
   * Keys are the class name for provision and a "members/" prefixed name for field injection;
   * false means each get() builds a new instance.
   */
  public THActivity$$InjectAdapter() {
    super("com.galvalin.android.ui.activities.shared.THActivity", "members/com.galvalin.android.ui.activities.shared.THActivity", false, THActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // The binding is looked up by type name and the class loader of this adapter; THActivity is
    // recorded as the one requiring it.
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", THActivity.class, getClass().getClassLoader());
    api = (Binding<Api>) linker.requestBinding("com.galvalin.android.data.api.Api", THActivity.class, getClass().getClassLoader());
    store = (Binding<Store>) linker.requestBinding("com.galvalin.android.data.db.Store", THActivity.class, getClass().getClassLoader());
    prefs = (Binding<Prefs>) linker.requestBinding("com.galvalin.android.util.Prefs", THActivity.class, getClass().getClassLoader());
    typefaceHelper = (Binding<TypefaceHelper>) linker.requestBinding("com.galvalin.android.util.TypefaceHelper", THActivity.class, getClass().getClassLoader());
    castManager = (Binding<VideoCastManager>) linker.requestBinding("com.google.sample.castcompanionlibrary.cast.VideoCastManager", THActivity.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(api);
    injectMembersBindings.add(store);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(typefaceHelper);
    injectMembersBindings.add(castManager);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public THActivity get() {
    // Builds a new instance on every call and then fills its fields.
    THActivity result = new THActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * recursively injecting all of its superclasses and interfaces.
   */
  @Override
  public void injectMembers(THActivity object) {
    // Sets only these six fields; it does not call into any supertype adapter.
    object.bus = bus.get();
    object.api = api.get();
    object.store = store.get();
    object.prefs = prefs.get();
    object.typefaceHelper = typefaceHelper.get();
    object.castManager = castManager.get();
  }

}
