/*
 * Supplies the Bus and ApiDelegate fields of FillInTheBlankQuizView through Dagger's binding
 * model. attach asks the linker for each binding by its type key, getDependencies reports both as
 * members-injection dependencies, and injectMembers copies each binding's value into the view.
 * attach must run before injectMembers, because the two binding fields stay null until then.
 */
package com.galvalin.android.ui.views.quiz;

import com.squareup.otto.Bus;
import com.galvalin.android.data.api.ApiDelegate;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FillInTheBlankQuizView$$InjectAdapter extends Binding<FillInTheBlankQuizView> implements MembersInjector<FillInTheBlankQuizView> {
  private Binding<Bus> bus;
  private Binding<ApiDelegate> api;

  public FillInTheBlankQuizView$$InjectAdapter() {
    super(null, "members/com.galvalin.android.ui.views.quiz.FillInTheBlankQuizView", false, FillInTheBlankQuizView.class);
  }

  @Override public void attach(Linker linker) {
    // The key strings must match the exact names of the bound types, since the linker looks
    // bindings up by these keys.
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", FillInTheBlankQuizView.class, getClass().getClassLoader());
    api = (Binding<ApiDelegate>) linker.requestBinding("com.galvalin.android.data.api.ApiDelegate", FillInTheBlankQuizView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(api);
  }

  @Override public void injectMembers(FillInTheBlankQuizView object) {
    object.bus = bus.get();
    object.api = api.get();
  }
}
