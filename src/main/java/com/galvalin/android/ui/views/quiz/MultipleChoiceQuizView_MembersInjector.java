/*
 * Fills a MultipleChoiceQuizView's bus and api fields from two providers held since construction.
 * injectMembers calls get() on both providers each time it runs, so the injected values follow the
 * providers' own scoping. injectBus and injectApi each set just one of the two fields and do not
 * check the target for null.
 */
package com.galvalin.android.ui.views.quiz;

import com.squareup.otto.Bus;
import com.galvalin.android.data.api.ApiDelegate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultipleChoiceQuizView_MembersInjector implements MembersInjector<MultipleChoiceQuizView> {
  private final Provider<Bus> busProvider;
  private final Provider<ApiDelegate> apiProvider;

  public MultipleChoiceQuizView_MembersInjector(Provider<Bus> busProvider,
      Provider<ApiDelegate> apiProvider) {  
    // These asserts only take effect when Java assertions are enabled; otherwise a null provider
    // is stored and fails on the first get().
    assert busProvider != null;
    this.busProvider = busProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<MultipleChoiceQuizView> create(Provider<Bus> busProvider,
      Provider<ApiDelegate> apiProvider) {  
    return new MultipleChoiceQuizView_MembersInjector(busProvider, apiProvider);
  }

  @Override
  public void injectMembers(MultipleChoiceQuizView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
    instance.api = apiProvider.get();
  }

  public static void injectBus(MultipleChoiceQuizView instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }

  public static void injectApi(MultipleChoiceQuizView instance, Provider<ApiDelegate> apiProvider) {
    instance.api = apiProvider.get();
  }
}
