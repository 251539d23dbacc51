/*
 * Dagger members injector for the table item view. attach looks up the Store binding through the
 * linker, getDependencies reports it as a member dependency, and injectMembers sets the view's
 * store field from it. attach must run before injectMembers, or store is still null.
 */
package com.galvalin.android.ui.views;

import com.galvalin.android.data.db.Store;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BonusContentTableItemView$$InjectAdapter extends Binding<BonusContentTableItemView> implements MembersInjector<BonusContentTableItemView> {
  private Binding<Store> store;

  public BonusContentTableItemView$$InjectAdapter() {
    // The provide key is null and the singleton flag is false: this binding only injects members
    // and never constructs the view.
    super(null, "members/com.galvalin.android.ui.views.BonusContentTableItemView", false, BonusContentTableItemView.class);
  }

  @Override
  public void attach(Linker linker) {
    store = (Binding<Store>) linker.requestBinding("com.galvalin.android.data.db.Store", BonusContentTableItemView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(store);
  }

  @Override
  public void injectMembers(BonusContentTableItemView object) {
    object.store = store.get();
  }
}
