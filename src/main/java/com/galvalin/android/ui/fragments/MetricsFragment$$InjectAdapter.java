/*
 * Injects MetricsFragment members for the dependency container. attach looks up the Metrics
 * binding and the THFragment members binding, and getDependencies reports both as member-injection
 * dependencies. injectMembers fills the metrics field and then hands the same object to the
 * THFragment binding for the inherited fields. The null provider key means this binding only
 * injects members and offers no instance of its own.
 */
package com.galvalin.android.ui.fragments;

import com.galvalin.android.util.Metrics;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class MetricsFragment$$InjectAdapter extends Binding<MetricsFragment>
    implements MembersInjector<MetricsFragment> {
  private Binding<Metrics> metrics;
  private Binding<THFragment> supertype;

  public MetricsFragment$$InjectAdapter() {
    super(null, "members/com.galvalin.android.ui.fragments.MetricsFragment", false, MetricsFragment.class);
  }

  @Override public void attach(Linker linker) {
    metrics = (Binding<Metrics>) linker.requestBinding("com.galvalin.android.util.Metrics", MetricsFragment.class, getClass().getClassLoader());
    supertype = (Binding<THFragment>) linker.requestBinding("members/com.galvalin.android.ui.fragments.THFragment", MetricsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(metrics);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(MetricsFragment object) {
    object.metrics = metrics.get();
    supertype.injectMembers(object);
  }
}
