/*
 * Fills the gcm and prefs fields of a Treehouse instance from two providers, either together
 * through injectMembers or one at a time through the static injectGcm and injectPrefs helpers.
 */
package com.galvalin.android;

import com.galvalin.android.util.GcmHelper;
import com.galvalin.android.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Treehouse_MembersInjector implements MembersInjector<Treehouse> {
  private final Provider<GcmHelper> gcmProvider;
  private final Provider<Prefs> prefsProvider;
  
  /**
   * The asserts run only when assertions are enabled; otherwise a null provider is stored and
   * fails later with a NullPointerException on its first get.
   */
  public Treehouse_MembersInjector(Provider<GcmHelper> gcmProvider, Provider<Prefs> prefsProvider) {  
    assert gcmProvider != null;
    this.gcmProvider = gcmProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<Treehouse> create(
      Provider<GcmHelper> gcmProvider, Provider<Prefs> prefsProvider) {  
    return new Treehouse_MembersInjector(gcmProvider, prefsProvider);
  }

  @Override
  public void injectMembers(Treehouse instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks both providers again, so re-injecting overwrites both fields.
    instance.gcm = gcmProvider.get();
      instance.prefs = prefsProvider.get();
  }

  public static void injectGcm(Treehouse instance, Provider<GcmHelper> gcmProvider) {  
    instance.gcm = gcmProvider.get();
  }

  public static void injectPrefs(Treehouse instance, Provider<Prefs> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }
}
