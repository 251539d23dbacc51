/*
 * Dagger binding that injects only the Metrics dependency into a HomeHeader's metrics field.
 * attach resolves the Metrics binding through the linker, getDependencies reports it as a
 * members-injection dependency, and injectMembers copies the resolved instance into the view, so
 * attach must run before injectMembers.
 */
package com.galvalin.android.ui.views;

import com.galvalin.android.util.Metrics;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding} implementation which injects dependencies
 * into an {@link HomeHeader}.
 */
public final class HomeHeader$$InjectAdapter extends Binding<HomeHeader> implements MembersInjector<HomeHeader> {
    private Binding<Metrics> metrics;

    public HomeHeader$$InjectAdapter() {
        // The null provide key with a "members/" key registers a binding that can only inject
        // fields into an existing HomeHeader, not construct one.
        super(null, "members/com.galvalin.android.ui.views.HomeHeader", false, HomeHeader.class);
    }

    @Override public void attach(Linker linker) {
        metrics = (Binding<Metrics>) linker.requestBinding("com.galvalin.android.util.Metrics", HomeHeader.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(metrics);
    }

    @Override public void injectMembers(HomeHeader object) {
        // Reads the binding's current instance on each injection; metrics stays null if attach was
        // never called.
        object.metrics = metrics.get();
    }

}
