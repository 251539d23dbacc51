/*
 * Supplies Store instances to the Dagger object graph. attach resolves the bindings for
 * ApiDelegate, Prefs and Metrics through the linker, getDependencies reports those three, and get
 * builds a new Store from their current values. attach must run before get, because until then the
 * binding fields are null.
 */
package com.galvalin.android.data.db;

import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.Prefs;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<Store>} implementation which satisfies JIT
 * bindings for {@link Store}.
 */
public final class Store$$InjectAdapter extends Binding<Store> implements Provider<Store> {
  private Binding<ApiDelegate> api;
  private Binding<Prefs> prefs;
  private Binding<Metrics> metrics;

  public Store$$InjectAdapter() {
    // The two keys name Store for provision and for member injection. true marks the binding as a
    // singleton, matching the @Singleton annotation on Store.
    super("com.galvalin.android.data.db.Store", "members/com.galvalin.android.data.db.Store", true, Store.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    api = (Binding<ApiDelegate>) linker.requestBinding("com.galvalin.android.data.api.ApiDelegate", Store.class, getClass().getClassLoader());
    prefs = (Binding<Prefs>) linker.requestBinding("com.galvalin.android.util.Prefs", Store.class, getClass().getClassLoader());
    metrics = (Binding<Metrics>) linker.requestBinding("com.galvalin.android.util.Metrics", Store.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(api);
    getBindings.add(prefs);
    getBindings.add(metrics);
  }

  @Override
  public Store get() {
    Store result = new Store(api.get(), prefs.get(), metrics.get());
    return result;
  }

}
