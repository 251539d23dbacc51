/*
 * Provides members injection for SyncAdapter: attach looks up the ApiDelegate and Prefs bindings
 * by key, getDependencies reports both, and injectMembers copies their values into the adapter's
 * fields. attach must run before injectMembers, because both bindings stay null until then.
 */
package com.galvalin.android.sync;

import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.util.Prefs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Members injection binding for SyncAdapter
 */
public final class SyncAdapter$$InjectAdapter extends Binding<SyncAdapter> implements MembersInjector<SyncAdapter> {
	private Binding<ApiDelegate> api;
	private Binding<Prefs> prefs;

	public SyncAdapter$$InjectAdapter() {
		// Registered only under the members key for SyncAdapter, with no provide key.
		super(null, "members/com.galvalin.android.sync.SyncAdapter", false, SyncAdapter.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		api = (Binding<ApiDelegate>) linker.requestBinding("com.galvalin.android.data.api.ApiDelegate", SyncAdapter.class, getClass().getClassLoader());
		prefs = (Binding<Prefs>) linker.requestBinding("com.galvalin.android.util.Prefs", SyncAdapter.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(api);
		injectMembersBindings.add(prefs);
	}

	@Override
	public void injectMembers(SyncAdapter object) {
		object.api = api.get();
		object.prefs = prefs.get();
	}
}
