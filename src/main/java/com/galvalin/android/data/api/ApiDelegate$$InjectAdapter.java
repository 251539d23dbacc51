/*
 * Lets the Dagger 1 object graph fill ApiDelegate's two @Named Api fields. attach looks up one
 * binding per qualifier, getDependencies reports both so the graph can link them, and
 * injectMembers copies each binding's instance into the matching field.
 */
package com.galvalin.android.data.api;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the named {@code Api} fields of {@code com.galvalin.android.data.api.ApiDelegate}.
 */
public final class ApiDelegate$$InjectAdapter extends Binding<ApiDelegate> implements MembersInjector<ApiDelegate> {
  private Binding<Api> webApi;
  private Binding<Api> mobileApi;

  public ApiDelegate$$InjectAdapter() {
    super(null, "members/com.galvalin.android.data.api.ApiDelegate", false, com.galvalin.android.data.api.ApiDelegate.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key pairs the Named qualifier with the Api type, so it must match the @Named value on
    // the target field; web.api here, mobile.api on the next line.
    webApi = (Binding<Api>) linker.requestBinding("@javax.inject.Named(value=web.api)/com.galvalin.android.data.api.Api", com.galvalin.android.data.api.ApiDelegate.class, getClass().getClassLoader());
    mobileApi = (Binding<Api>) linker.requestBinding("@javax.inject.Named(value=mobile.api)/com.galvalin.android.data.api.Api", com.galvalin.android.data.api.ApiDelegate.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(webApi);
    injectMembersBindings.add(mobileApi);
  }

  @Override
  public void injectMembers(ApiDelegate object) {
    // Overwrites whatever the ApiDelegate constructor already stored in these fields.
    object.webApi = webApi.get();
    object.mobileApi = mobileApi.get();
  }

}
