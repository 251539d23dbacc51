package com.galvalin.android.ui.fragments;

import com.galvalin.android.util.AccountHelper;
import com.galvalin.android.util.Metrics;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link javax.inject.Provider provider} (linked to a {@link dagger.MembersInjector})
 * for the {@link SignupFragment}.
 */
public final class SignupFragment$$InjectAdapter extends Binding<SignupFragment> implements Provider<SignupFragment>, MembersInjector<SignupFragment> {
  // The target's submembers (@Inject fields, @Inject methods and their dependencies).
  private Binding<Metrics> metrics;
  private Binding<AccountHelper> accountHelper;
  // The target's supertype.
  private Binding<THFragment> supertype;

  /** Creates a binding for {@link SignupFragment} */
  public SignupFragment$$InjectAdapter() {
    // Provide key, members key, then false, so this binding is not a singleton and each get()
    // builds a new fragment.
    super("com.galvalin.android.ui.fragments.SignupFragment", "members/com.galvalin.android.ui.fragments.SignupFragment", false, SignupFragment.class);
  }

  /** Links this binding to other bindings required for the target. */
  @Override public void attach(Linker linker) {
    // The keys are the field types' class names. Renaming Metrics or AccountHelper changes them.
    metrics = (Binding<Metrics>) linker.requestBinding("com.galvalin.android.util.Metrics", SignupFragment.class, getClass().getClassLoader());
    accountHelper = (Binding<AccountHelper>) linker.requestBinding("com.galvalin.android.util.AccountHelper", SignupFragment.class, getClass().getClassLoader());
    // The members-only key with mustHaveInjections false lets THFragment have no injected fields
    // of its own.
    supertype = (Binding<THFragment>) linker.requestBinding("members/com.galvalin.android.ui.fragments.THFragment", SignupFragment.class, getClass().getClassLoader(), false, true);
  }

  /** Collects all the bindings required for the target. */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(metrics);
    injectMembersBindings.add(accountHelper);
    injectMembersBindings.add(supertype);
  }

  /**
   * Creates new instances of the target and injects its submembers.
   */
  @Override public SignupFragment get() {
    SignupFragment result = new SignupFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the {@code @Inject}ed members of the given object. Also injects the supertype.
   */
  @Override public void injectMembers(SignupFragment object) {
    object.metrics = metrics.get();
    object.accountHelper = accountHelper.get();
    // This class's fields are set first, then the fields declared by THFragment.
    supertype.injectMembers(object);
  }

}
