/*
 * Supplies a SurveyQuestionFragment's bus, API, store and prefs dependencies. The constructor, or
 * create, keeps the four providers, and injectMembers passes each one to the matching static
 * method of the THFragment injector. There is no metrics provider, as there is for the completion
 * fragment, because this fragment extends THFragment directly.
 */
package com.galvalin.android.ui.onboardingSurvey;

import com.squareup.otto.Bus;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.ui.base.THFragment_MembersInjector;
import com.galvalin.android.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurveyQuestionFragment_MembersInjector implements MembersInjector<SurveyQuestionFragment> {
  private final Provider<Bus> busProvider;
  private final Provider<ApiDelegate> apiProvider;
  private final Provider<Store> storeProvider;
  private final Provider<Prefs> prefsProvider;

  public SurveyQuestionFragment_MembersInjector(Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider) {  
    // These null checks take effect only when Java assertions are enabled; otherwise a null
    // provider is stored as given.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SurveyQuestionFragment> create(Provider<Bus> busProvider, Provider<ApiDelegate> apiProvider, Provider<Store> storeProvider, Provider<Prefs> prefsProvider) {  
      return new SurveyQuestionFragment_MembersInjector(busProvider, apiProvider, storeProvider, prefsProvider);
  }

  @Override
  public void injectMembers(SurveyQuestionFragment instance) {
    // A null fragment is rejected before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    THFragment_MembersInjector.injectBus(instance, busProvider);
    THFragment_MembersInjector.injectApi(instance, apiProvider);
    THFragment_MembersInjector.injectStore(instance, storeProvider);
    THFragment_MembersInjector.injectPrefs(instance, prefsProvider);
  }
}
