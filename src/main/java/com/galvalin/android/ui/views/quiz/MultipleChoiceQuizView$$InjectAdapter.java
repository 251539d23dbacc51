/*
 * Fills in a MultipleChoiceQuizView's injected fields. attach asks the linker for the Bus and
 * ApiDelegate bindings, getDependencies reports both as member-injection dependencies, and
 * injectMembers copies each binding's current value into the view. attach must run before
 * injectMembers, because both binding fields stay null until then.
 */
package com.galvalin.android.ui.views.quiz;

import com.squareup.otto.Bus;
import com.galvalin.android.data.api.ApiDelegate;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding from Dagger to the class’ @Inject annotations.
 * You should not change this file.
 */
public final class MultipleChoiceQuizView$$InjectAdapter extends Binding<MultipleChoiceQuizView> implements MembersInjector<MultipleChoiceQuizView> {
  private Binding<Bus> bus;
  private Binding<ApiDelegate> api;

  public MultipleChoiceQuizView$$InjectAdapter() {
    // The null provide key and the "members/" key prefix make this a members-only binding: it sets
    // fields on an existing view and never constructs one.
    super(null, "members/com.galvalin.android.ui.views.quiz.MultipleChoiceQuizView", false, MultipleChoiceQuizView.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MultipleChoiceQuizView.class, getClass().getClassLoader());
    api = (Binding<ApiDelegate>) linker.requestBinding("com.galvalin.android.data.api.ApiDelegate", MultipleChoiceQuizView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(api);
  }

  @Override
  public void injectMembers(MultipleChoiceQuizView object) {
    // Assigns the view's package-private fields directly, which works only because this class
    // shares the view's package.
    object.bus = bus.get();
    object.api = api.get();
  }

}
