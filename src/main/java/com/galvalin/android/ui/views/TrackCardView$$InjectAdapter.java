/*
 * Dagger binding that fills the metrics field of an existing TrackCardView. attach looks up the
 * Metrics binding through the linker, getDependencies reports it as a members-injection
 * dependency, and injectMembers copies its value into the view.
 */
package com.galvalin.android.ui.views;

import com.galvalin.android.util.Metrics;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class TrackCardView$$InjectAdapter extends Binding<TrackCardView>
    implements MembersInjector<TrackCardView> {
  private Binding<Metrics> metrics;

  public TrackCardView$$InjectAdapter() {
    super(null, "members/com.galvalin.android.ui.views.TrackCardView", false,
        TrackCardView.class);
  }

  @Override
  public void attach(Linker linker) {
    metrics = (Binding<Metrics>) linker.requestBinding("com.galvalin.android.util.Metrics",
        TrackCardView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(metrics);
  }

  @Override
  public void injectMembers(TrackCardView object) {
    // attach must have run first; until then metrics is null here.
    object.metrics = metrics.get();
  }
}
