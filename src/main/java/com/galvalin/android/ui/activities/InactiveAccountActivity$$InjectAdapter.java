package com.galvalin.android.ui.activities;

import com.galvalin.android.data.db.Store;
import com.galvalin.android.ui.activities.base.MetricsActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link InactiveAccountActivity}'s members.
 */
public final class InactiveAccountActivity$$InjectAdapter extends Binding<InactiveAccountActivity>
    implements Provider<InactiveAccountActivity>, MembersInjector<InactiveAccountActivity> {
  private Binding<Store> store;
  private Binding<MetricsActivity> supertype;

  /**
   * The false argument means no singleton: each get() builds a new activity.
   */
  public InactiveAccountActivity$$InjectAdapter() {
    super("com.galvalin.android.ui.activities.InactiveAccountActivity", "members/com.galvalin.android.ui.activities.InactiveAccountActivity", false, InactiveAccountActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Asks for the Store binding and for the members binding of MetricsActivity, so the
    // superclass's own fields can be filled too.
    store = (Binding<Store>) linker.requestBinding("com.galvalin.android.data.db.Store", InactiveAccountActivity.class, getClass().getClassLoader());
    supertype = (Binding<MetricsActivity>) linker.requestBinding("members/com.galvalin.android.ui.activities.base.MetricsActivity", InactiveAccountActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally retrieve a list of needed bindings for this one.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(store);
    injectMembersBindings.add(supertype);
  }

  /**
   * Satisfy the base class constructor's dependencies and create a new instance.
   */
  @Override public InactiveAccountActivity get() {
    InactiveAccountActivity result = new InactiveAccountActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields annotated with
   * {@link javax.inject.Inject @Inject}.
   */
  @Override public void injectMembers(InactiveAccountActivity object) {
    // This class's field is filled first, then the MetricsActivity fields are filled through the
    // superclass binding.
    object.store = store.get();
    supertype.injectMembers(object);
  }
}
