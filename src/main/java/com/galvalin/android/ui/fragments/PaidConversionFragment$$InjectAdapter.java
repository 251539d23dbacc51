/*
 * Supplies PaidConversionFragment to the dependency container both as a constructible instance and
 * as a member-injection target. attach requests bindings for the nonce handler, the Metrics object
 * and the THFragment members, and getDependencies lists all three for member injection. get builds
 * a fragment with its no-argument constructor and runs injectMembers on it. injectMembers sets
 * nonceHandler and metrics directly, then lets the THFragment binding fill the inherited fields.
 */
package com.galvalin.android.ui.fragments;

import com.galvalin.android.data.api.payment.CreditCardNonceHandler;
import com.galvalin.android.util.Metrics;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PaidConversionFragment$$InjectAdapter extends Binding<PaidConversionFragment>
    implements Provider<PaidConversionFragment>, MembersInjector<PaidConversionFragment> {
  private Binding<CreditCardNonceHandler> nonceHandler;
  private Binding<Metrics> metrics;
  private Binding<THFragment> supertype;

  public PaidConversionFragment$$InjectAdapter() {
    // Registers under both the plain class key, served by get, and the members key, served by
    // injectMembers.
    super("com.galvalin.android.ui.fragments.PaidConversionFragment", "members/com.galvalin.android.ui.fragments.PaidConversionFragment", false, PaidConversionFragment.class);
  }

  @Override public void attach(Linker linker) {
    nonceHandler = (Binding<CreditCardNonceHandler>) linker.requestBinding("com.galvalin.android.data.api.payment.CreditCardNonceHandler", PaidConversionFragment.class, getClass().getClassLoader());
    metrics = (Binding<Metrics>) linker.requestBinding("com.galvalin.android.util.Metrics", PaidConversionFragment.class, getClass().getClassLoader());
    supertype = (Binding<THFragment>) linker.requestBinding("members/com.galvalin.android.ui.fragments.THFragment", PaidConversionFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(nonceHandler);
    injectMembersBindings.add(metrics);
    injectMembersBindings.add(supertype);
  }

  @Override public PaidConversionFragment get() {
    PaidConversionFragment result = new PaidConversionFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(PaidConversionFragment object) {
    object.nonceHandler = nonceHandler.get();
    object.metrics = metrics.get();
    supertype.injectMembers(object);
  }
}
