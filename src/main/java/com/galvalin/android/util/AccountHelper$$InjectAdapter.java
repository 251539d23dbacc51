/*
 * Dagger binding that builds AccountHelper from three injected dependencies. attach looks up the
 * AccountManager, Prefs and GcmHelper bindings by their key strings, getDependencies reports them
 * so the graph links them first, and get calls the constructor with their current values. attach
 * must run before get, since the three fields stay null until then.
 */
package com.galvalin.android.util;

import android.accounts.AccountManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for classes with @Inject constructors.
 */
public final class AccountHelper$$InjectAdapter extends Binding<AccountHelper> implements Provider<AccountHelper> {
    private Binding<AccountManager> manager;
    private Binding<Prefs> prefs;
    private Binding<com.galvalin.android.util.GcmHelper> gcmHelper;

    public AccountHelper$$InjectAdapter() {
        // The two strings are the provide key and the members-injection key; the true flag marks
        // the binding as singleton, matching @Singleton on AccountHelper.
        super("com.galvalin.android.util.AccountHelper", "members/com.galvalin.android.util.AccountHelper", true, AccountHelper.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        manager = (Binding<AccountManager>)linker.requestBinding("android.accounts.AccountManager", AccountHelper.class, getClass().getClassLoader());
        prefs = (Binding<Prefs>)linker.requestBinding("com.galvalin.android.util.Prefs", AccountHelper.class, getClass().getClassLoader());
        gcmHelper = (Binding<com.galvalin.android.util.GcmHelper>)linker.requestBinding("com.galvalin.android.util.GcmHelper", AccountHelper.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(manager);
        getBindings.add(prefs);
        getBindings.add(gcmHelper);
    }

    @Override
    public AccountHelper get() {
        AccountHelper result = new AccountHelper(manager.get(), prefs.get(), gcmHelper.get());
        return result;
    }
}
