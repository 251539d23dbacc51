/*
 * Dagger binding that creates TrialExpirationActivity instances and fills their store and metrics
 * fields. attach resolves both dependency bindings by key through the Linker, and getDependencies
 * reports them as members-injection dependencies. get and injectMembers then copy each binding's
 * current value into the activity. attach must run before injection, because the two binding
 * fields start out null.
 */
package com.galvalin.android.ui.activities;

import com.galvalin.android.data.db.Store;
import com.galvalin.android.util.Metrics;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TrialExpirationActivity$$InjectAdapter extends Binding<TrialExpirationActivity> implements Provider<TrialExpirationActivity>, MembersInjector<TrialExpirationActivity> {
  private Binding<Store> store;
  private Binding<Metrics> metrics;

  public TrialExpirationActivity$$InjectAdapter() {
    // The first key is what get() provides and the second is the members-injection key. false
    // marks the binding as not a singleton, so each get() builds a new activity.
    super("com.galvalin.android.ui.activities.TrialExpirationActivity", "members/com.galvalin.android.ui.activities.TrialExpirationActivity", false, TrialExpirationActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    store = (Binding<Store>) linker.requestBinding("com.galvalin.android.data.db.Store", TrialExpirationActivity.class, getClass().getClassLoader());
    metrics = (Binding<Metrics>) linker.requestBinding("com.galvalin.android.util.Metrics", TrialExpirationActivity.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(store);
    injectMembersBindings.add(metrics);
  }

  @Override
  public TrialExpirationActivity get() {
    // The no-argument constructor runs first and the fields are filled afterwards, so the returned
    // activity is already complete.
    TrialExpirationActivity result = new TrialExpirationActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TrialExpirationActivity object) {
    object.store = store.get();
    object.metrics = metrics.get();
  }

}
