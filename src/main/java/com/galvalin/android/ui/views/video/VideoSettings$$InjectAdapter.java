/*
 * Dagger members-injection binding for VideoSettings: attach resolves the Bus and Prefs bindings
 * through the Linker, getDependencies reports them as members dependencies, and injectMembers
 * copies each binding's current instance into the matching field of the view. attach must run
 * before injectMembers, since the binding fields start null.
 */
package com.galvalin.android.ui.views.video;

import com.squareup.otto.Bus;
import com.galvalin.android.util.Prefs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding of the form members/com.galvalin.android.ui.views.video.VideoSettings
 *
 * (not scoped)
 */
public final class VideoSettings$$InjectAdapter extends Binding<VideoSettings> implements MembersInjector<VideoSettings>
{

	private Binding<Bus> bus;
	private Binding<Prefs> prefs;

	/** Constructs a new instance. */
	public VideoSettings$$InjectAdapter()
	{
		// The null provide key means this binding only fills fields of an existing VideoSettings
		// and can't construct one; false marks it unscoped.
		super(null, "members/com.galvalin.android.ui.views.video.VideoSettings", false, VideoSettings.class);
	}

	/** {@inheritDoc} */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker)
	{
		// Both lookups use VideoSettings as the requester and this adapter's class loader, so the
		// linker can resolve the keys and report which class asked for them.
		bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", VideoSettings.class, getClass().getClassLoader());
		prefs = (Binding<Prefs>) linker.requestBinding("com.galvalin.android.util.Prefs", VideoSettings.class, getClass().getClassLoader());
	}

	/** {@inheritDoc} */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
	{
		// Both are added as members bindings because they are only used to fill fields; nothing
		// goes into the constructor set.
		injectMembersBindings.add(bus);
		injectMembersBindings.add(prefs);
	}

	/** {@inheritDoc} */
	@Override
	public void injectMembers(VideoSettings object)
	{
		object.bus = bus.get();
		object.prefs = prefs.get();
	}

}
