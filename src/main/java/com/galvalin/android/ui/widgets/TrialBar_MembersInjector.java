/*
 * Dagger members injector that sets a TrialBar's prefs field from one provider kept since
 * construction; create only wraps the constructor, and injectMembers checks the target before
 * asking the provider for a value.
 */
package com.galvalin.android.ui.widgets;

import com.galvalin.android.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrialBar_MembersInjector implements MembersInjector<TrialBar> {
  private final Provider<Prefs> prefsProvider;

  public TrialBar_MembersInjector(Provider<Prefs> prefsProvider) {  
    // Checked only when assertions are enabled; a null provider otherwise fails later, on get().
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<TrialBar> create(Provider<Prefs> prefsProvider) {
    return new TrialBar_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(TrialBar instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  /**
   * Sets the field from a caller-given provider with no null check on the instance, unlike
   * injectMembers.
   */
  public static void injectPrefs(TrialBar instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
