/*
 * Supplies and injects BonusContentVideoFragment instances for the dependency graph. attach asks
 * the linker for the ApiDelegate binding and for THFragment's members binding, and getDependencies
 * reports both as members-injection dependencies. get builds a fragment with its no-arg
 * constructor and injects it; injectMembers sets webApi first, then lets the superclass binding
 * fill the inherited fields.
 */
package com.galvalin.android.ui.fragments;

import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.ui.base.THFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BonusContentVideoFragment$$InjectAdapter extends Binding<BonusContentVideoFragment> implements Provider<BonusContentVideoFragment>, MembersInjector<BonusContentVideoFragment> {
  private Binding<ApiDelegate> webApi;
  private Binding<THFragment> supertype;

  public BonusContentVideoFragment$$InjectAdapter() {
    // The first key names the provided type and the second the members-injection key; false marks
    // the binding as not a singleton.
    super("com.galvalin.android.ui.fragments.BonusContentVideoFragment", "members/com.galvalin.android.ui.fragments.BonusContentVideoFragment", false, BonusContentVideoFragment.class);
  }

  @Override public void attach(Linker linker) {
    webApi = (Binding<ApiDelegate>) linker.requestBinding("com.galvalin.android.data.api.ApiDelegate", BonusContentVideoFragment.class, getClass().getClassLoader());
    supertype = (Binding<THFragment>) linker.requestBinding("members/com.galvalin.android.ui.base.THFragment", BonusContentVideoFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(webApi);
    injectMembersBindings.add(supertype);
  }

  @Override public BonusContentVideoFragment get() {
    BonusContentVideoFragment result = new BonusContentVideoFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(BonusContentVideoFragment object) {
    object.webApi = webApi.get();
    supertype.injectMembers(object);
  }

}
