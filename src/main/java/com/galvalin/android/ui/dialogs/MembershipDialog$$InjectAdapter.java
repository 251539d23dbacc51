/*
 * Builds and fills MembershipDialog instances for the dependency graph. attach looks up a binding
 * for each of the five injected services and for the members binding of RoundedDialog.
 * getDependencies reports all six as member-injection dependencies, and get creates a dialog with
 * its no-argument constructor and then runs injectMembers. attach must run before get or
 * injectMembers, because the binding fields stay null until it does.
 */
package com.galvalin.android.ui.dialogs;

import com.squareup.otto.Bus;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.util.Metrics;
import com.galvalin.android.util.Prefs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MembershipDialog$$InjectAdapter extends Binding<MembershipDialog> implements Provider<MembershipDialog>, MembersInjector<MembershipDialog> {
  private Binding<Bus> bus;
  private Binding<ApiDelegate> api;
  private Binding<Store> store;
  private Binding<Prefs> prefs;
  private Binding<Metrics> metrics;
  private Binding<RoundedDialog> supertype;

  public MembershipDialog$$InjectAdapter() {
    // The first key provides the type, and the second, with the members/ prefix, injects an
    // existing instance. NOT_SINGLETON means each get call builds a new dialog.
    super("com.galvalin.android.ui.dialogs.MembershipDialog", "members/com.galvalin.android.ui.dialogs.MembershipDialog", NOT_SINGLETON, MembershipDialog.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MembershipDialog.class, getClass().getClassLoader());
    api = (Binding<ApiDelegate>) linker.requestBinding("com.galvalin.android.data.api.ApiDelegate", MembershipDialog.class, getClass().getClassLoader());
    store = (Binding<Store>) linker.requestBinding("com.galvalin.android.data.db.Store", MembershipDialog.class, getClass().getClassLoader());
    prefs = (Binding<Prefs>) linker.requestBinding("com.galvalin.android.util.Prefs", MembershipDialog.class, getClass().getClassLoader());
    metrics = (Binding<Metrics>) linker.requestBinding("com.galvalin.android.util.Metrics", MembershipDialog.class, getClass().getClassLoader());
    // The parent's fields come through RoundedDialog's members key, so that class's own binding
    // fills them instead of this one listing them.
    supertype = (Binding<RoundedDialog>) linker.requestBinding("members/com.galvalin.android.ui.dialogs.RoundedDialog", MembershipDialog.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings because the constructor takes no arguments, so every
    // dependency is used only for field injection.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(api);
    injectMembersBindings.add(store);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(metrics);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MembershipDialog get() {
    MembershipDialog result = new MembershipDialog();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MembershipDialog object) {
    object.bus = bus.get();
    object.api = api.get();
    object.store = store.get();
    object.prefs = prefs.get();
    object.metrics = metrics.get();
    // Runs after this class's five fields are set and fills the fields RoundedDialog declares on
    // the same object.
    supertype.injectMembers(object);
  }

}
