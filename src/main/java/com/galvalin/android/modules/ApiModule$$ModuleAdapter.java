/*
 * Registers each provider method of ApiModule with a Dagger 1 object graph under a string key, and
 * wraps each method in a binding that resolves the method's arguments before calling it.
 * getBindings hands one binding per provider method to the BindingsGroup. The Linker then calls
 * attach on each binding so it can look up the bindings for its parameter keys, and
 * getDependencies reports those same bindings for graph checks. Only after linking may get() be
 * called, since it reads the attached bindings and passes their values to the matching ApiModule
 * method. Keys join an optional @Named qualifier to the type name, so the two Api, two RestAdapter
 * and two RequestInterceptor bindings stay distinct.
 */
package com.galvalin.android.modules;

import android.app.Application;
import android.net.ConnectivityManager;

import com.squareup.okhttp.OkHttpClient;
import com.galvalin.android.data.api.Api;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.api.payment.CreditCardNonceHandler;
import com.galvalin.android.data.api.payment.NonceProvider;
import com.galvalin.android.util.Prefs;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * A manager of modules and provides type-safe {@code Binding} creation from module methods.
 */
public final class ApiModule$$ModuleAdapter extends ModuleAdapter<ApiModule> {
  /**
   * No entry points and no static injections are declared, so this module only supplies bindings.
   * INCLUDES pulls NetworkModule into any graph that uses this module.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
    NetworkModule.class,
  };

  /**
   * The instance returned here is the one every binding below holds and calls into.
   */
  @Override public ApiModule newModule() {
    return new ApiModule();
  }

  /**
   * The flags after INCLUDES are overrides false, complete false and library true. With complete
   * false the module may depend on keys it does not bind itself, such as OkHttpClient,
   * ConnectivityManager, GsonConverter, Prefs and Application. With library true its bindings are
   * not reported when nothing injects them.
   */
  public ApiModule$$ModuleAdapter() {
    super(ApiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Each key string must match exactly the key a consumer passes to requestBinding. For example,
   * ProvideApiDelegateProvidesAdapter finds the web Api only under the web.api qualifier, so a
   * typo on either side leaves that key unbound at link time.
   */
  @Override public void getBindings(BindingsGroup map, ApiModule module) {
    map.contributeProvidesBinding("@javax.inject.Named(value=mobile.api)/com.galvalin.android.data.api.Api", new ProvideApiProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=web.api)/com.galvalin.android.data.api.Api", new ProvideWebApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.galvalin.android.data.api.ApiDelegate", new ProvideApiDelegateProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=api.interceptor)/retrofit.RequestInterceptor", new ProvideApiRequestInterceptorProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=web.interceptor)/retrofit.RequestInterceptor", new ProvideWebRequestInterceptorProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.ErrorHandler", new ProvideErrorHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.client.OkClient", new ProvideOkClientProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=api.adapter)/retrofit.RestAdapter", new ProvideApiRestAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=web.adapter)/retrofit.RestAdapter", new ProvideWebRestAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("com.galvalin.android.data.api.payment.CreditCardNonceHandler", new ProvideNonceHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("com.galvalin.android.data.api.payment.NonceProvider", new ProvideNonceProviderProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding} implementation which is associated with this {@link ModuleAdapter}.
   */
  public static final class ProvideNonceProviderProvidesAdapter extends ProvidesBinding<NonceProvider> implements Provider<NonceProvider> {
    private final ApiModule module;

    /**
     * The second super argument true marks the result as a singleton, so the graph calls get()
     * once and reuses the NonceProvider. setLibrary(true) keeps the graph from flagging this
     * binding when nothing injects it.
     */
    public ProvideNonceProviderProvidesAdapter(ApiModule module) {
      super("com.galvalin.android.data.api.payment.NonceProvider", true, "com.galvalin.android.modules.ApiModule", "provideNonceProvider");
      this.module = module;
      setLibrary(true);
    }

    /**
     * It has no parameters, so it needs no attach or getDependencies override and just delegates
     * to the module.
     */
    @Override public NonceProvider get() {
      return module.provideNonceProvider();
    }

  }

  /**
   * A {@link ProvidesBinding} implementation which is associated with this {@link ModuleAdapter}.
   */
  public static final class ProvideNonceHandlerProvidesAdapter extends ProvidesBinding<CreditCardNonceHandler> implements Provider<CreditCardNonceHandler> {
    private final ApiModule module;
    /**
     * These three fields are filled in by attach and stay null until the Linker has linked this
     * binding, so get() must only be called after linking.
     */
    private Binding<Application> app;
    private Binding<ApiDelegate> api;
    private Binding<NonceProvider> nonceProvider;

    public ProvideNonceHandlerProvidesAdapter(ApiModule module) {
      super("com.galvalin.android.data.api.payment.CreditCardNonceHandler", true, "com.galvalin.android.modules.ApiModule", "provideNonceHandler");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Requests its three parameter bindings by key, naming ApiModule.class as the requester and
     * passing this class's loader for finding adapter classes.
     */
    @Override public void attach(Linker linker) {
      app = (Binding<Application>) linker.requestBinding("android.app.Application", ApiModule.class, getClass().getClassLoader());
      api = (Binding<ApiDelegate>) linker.requestBinding("com.galvalin.android.data.api.ApiDelegate", ApiModule.class, getClass().getClassLoader());
      nonceProvider = (Binding<NonceProvider>) linker.requestBinding("com.galvalin.android.data.api.payment.NonceProvider", ApiModule.class, getClass().getClassLoader());
    }

    /**
     * Reports the same three bindings as direct dependencies for the graph's completeness and
     * cycle checks. injectMembersBindings is left untouched because no fields are injected here.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(api);
      getBindings.add(nonceProvider);
    }

    /**
     * Arguments must follow provideNonceHandler's parameter order: Application, ApiDelegate,
     * NonceProvider. Resolving api may first build the whole chain behind it, which is the
     * ApiDelegate, both Api proxies, both RestAdapters and the shared OkClient.
     */
    @Override public CreditCardNonceHandler get() {
      return module.provideNonceHandler(app.get(), api.get(), nonceProvider.get());
    }

  }

  /**
   * A {@link ProvidesBinding} implementation which is associated with this {@link ModuleAdapter}.
   */
  public static final class ProvideWebRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter> implements Provider<RestAdapter> {
    private final ApiModule module;
    /**
     * These fields stay null until attach runs; the OkClient, ErrorHandler and converter keys are
     * the same ones the API adapter binding requests.
     */
    private Binding<OkClient> client;
    private Binding<RequestInterceptor> requestInterceptor;
    private Binding<ErrorHandler> errorHandler;
    private Binding<GsonConverter> gsonConverter;

    /**
     * Keyed under the web.adapter qualifier and marked singleton, so every consumer of that key
     * gets one shared RestAdapter.
     */
    public ProvideWebRestAdapterProvidesAdapter(ApiModule module) {
      super("@javax.inject.Named(value=web.adapter)/retrofit.RestAdapter", true, "com.galvalin.android.modules.ApiModule", "provideWebRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    /**
     * The interceptor key is the only requested key that differs from
     * ProvideApiRestAdapterProvidesAdapter. Here it asks for web.interceptor, whose interceptor
     * sends no Accept header.
     */
    @Override public void attach(Linker linker) {
      client = (Binding<OkClient>) linker.requestBinding("retrofit.client.OkClient", ApiModule.class, getClass().getClassLoader());
      requestInterceptor = (Binding<RequestInterceptor>) linker.requestBinding("@javax.inject.Named(value=web.interceptor)/retrofit.RequestInterceptor", ApiModule.class, getClass().getClassLoader());
      errorHandler = (Binding<ErrorHandler>) linker.requestBinding("retrofit.ErrorHandler", ApiModule.class, getClass().getClassLoader());
      gsonConverter = (Binding<GsonConverter>) linker.requestBinding("retrofit.converter.GsonConverter", ApiModule.class, getClass().getClassLoader());
    }

    /**
     * All four bindings are listed so the graph can check they exist before any web request is
     * built.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(client);
      getBindings.add(requestInterceptor);
      getBindings.add(errorHandler);
      getBindings.add(gsonConverter);
    }

    /**
     * Arguments follow provideWebRestAdapter's order: client, interceptor, error handler,
     * converter. The interceptor and ErrorHandler bindings are not singletons, so each call here
     * would get fresh ones, but the singleton flag on this binding means that happens once per
     * graph.
     */
    @Override public RestAdapter get() {
      return module.provideWebRestAdapter(client.get(), requestInterceptor.get(), errorHandler.get(), gsonConverter.get());
    }

  }

  /**
   * A {@link ProvidesBinding} implementation which is associated with this {@link ModuleAdapter}.
   */
  public static final class ProvideApiRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter> implements Provider<RestAdapter> {
    private final ApiModule module;
    /**
     * These fields stay null until attach runs; they mirror the web adapter's fields except for
     * the interceptor key.
     */
    private Binding<OkClient> client;
    private Binding<RequestInterceptor> requestInterceptor;
    private Binding<ErrorHandler> errorHandler;
    private Binding<GsonConverter> gsonConverter;

    public ProvideApiRestAdapterProvidesAdapter(ApiModule module) {
      // Same shape as the web adapter binding, but keyed under api.adapter.
      super("@javax.inject.Named(value=api.adapter)/retrofit.RestAdapter", true, "com.galvalin.android.modules.ApiModule", "provideApiRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Asks for the api.interceptor interceptor, which adds the Accept version header that the
      // web one omits.
      client = (Binding<OkClient>) linker.requestBinding("retrofit.client.OkClient", ApiModule.class, getClass().getClassLoader());
      requestInterceptor = (Binding<RequestInterceptor>) linker.requestBinding("@javax.inject.Named(value=api.interceptor)/retrofit.RequestInterceptor", ApiModule.class, getClass().getClassLoader());
      errorHandler = (Binding<ErrorHandler>) linker.requestBinding("retrofit.ErrorHandler", ApiModule.class, getClass().getClassLoader());
      gsonConverter = (Binding<GsonConverter>) linker.requestBinding("retrofit.converter.GsonConverter", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Lists the same four dependencies as the web adapter, with the api interceptor in place of
      // the web one.
      getBindings.add(client);
      getBindings.add(requestInterceptor);
      getBindings.add(errorHandler);
      getBindings.add(gsonConverter);
    }

    @Override public RestAdapter get() {
      // Arguments follow provideApiRestAdapter's parameter order.
      return module.provideApiRestAdapter(client.get(), requestInterceptor.get(), errorHandler.get(), gsonConverter.get());
    }

  }

  /**
   * A {@link ProvidesBinding} implementation which is associated with this {@link ModuleAdapter}.
   */
  public static final class ProvideOkClientProvidesAdapter extends ProvidesBinding<OkClient> implements Provider<OkClient> {
    private final ApiModule module;
    /**
     * Neither of these keys is bound by this module, so both must be bound elsewhere in the graph.
     */
    private Binding<OkHttpClient> client;
    private Binding<ConnectivityManager> connectivityManager;

    public ProvideOkClientProvidesAdapter(ApiModule module) {
      // Singleton, so both RestAdapter bindings receive the same OkClient.
      super("retrofit.client.OkClient", true, "com.galvalin.android.modules.ApiModule", "provideOkClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The client and connectivity manager are resolved by their unqualified type names.
      client = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", ApiModule.class, getClass().getClassLoader());
      connectivityManager = (Binding<ConnectivityManager>) linker.requestBinding("android.net.ConnectivityManager", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(client);
      getBindings.add(connectivityManager);
    }

    @Override public OkClient get() {
      // Hands both values to provideOkClient, which wraps them in one client object.
      return module.provideOkClient(client.get(), connectivityManager.get());
    }

  }

  /**
   * A {@link ProvidesBinding} implementation which is associated with this {@link ModuleAdapter}.
   */
  public static final class ProvideErrorHandlerProvidesAdapter extends ProvidesBinding<ErrorHandler> implements Provider<ErrorHandler> {
    private final ApiModule module;

    public ProvideErrorHandlerProvidesAdapter(ApiModule module) {
      // The second super argument false means this is not a singleton, so each injection of
      // ErrorHandler calls provideErrorHandler again and gets a new handler object. The two
      // RestAdapters therefore hold different handler instances.
      super("retrofit.ErrorHandler", false, "com.galvalin.android.modules.ApiModule", "provideErrorHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override public ErrorHandler get() {
      // The handler has no parameters to resolve, so get() only delegates.
      return module.provideErrorHandler();
    }

  }

  /**
   * A {@link ProvidesBinding} implementation which is associated with this {@link ModuleAdapter}.
   */
  public static final class ProvideWebRequestInterceptorProvidesAdapter extends ProvidesBinding<RequestInterceptor> implements Provider<RequestInterceptor> {
    private final ApiModule module;
    /**
     * This field stays null until attach runs; the same Prefs key is also requested by the API
     * interceptor binding.
     */
    private Binding<Prefs> prefs;

    public ProvideWebRequestInterceptorProvidesAdapter(ApiModule module) {
      // Not a singleton, so each RestAdapter that asks for it builds its own interceptor from the
      // Prefs binding.
      super("@javax.inject.Named(value=web.interceptor)/retrofit.RequestInterceptor", false, "com.galvalin.android.modules.ApiModule", "provideWebRequestInterceptor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Prefs is the only dependency; it is looked up by its plain type name.
      prefs = (Binding<Prefs>) linker.requestBinding("com.galvalin.android.util.Prefs", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public RequestInterceptor get() {
      // The interceptor keeps the Prefs value it was given and reads the token from it on every
      // request.
      return module.provideWebRequestInterceptor(prefs.get());
    }

  }

  /**
   * A {@link ProvidesBinding} implementation which is associated with this {@link ModuleAdapter}.
   */
  public static final class ProvideApiRequestInterceptorProvidesAdapter extends ProvidesBinding<RequestInterceptor> implements Provider<RequestInterceptor> {
    private final ApiModule module;
    private Binding<Prefs> prefs;

    public ProvideApiRequestInterceptorProvidesAdapter(ApiModule module) {
      // Keyed under api.interceptor. Like the web interceptor, it is not a singleton.
      super("@javax.inject.Named(value=api.interceptor)/retrofit.RequestInterceptor", false, "com.galvalin.android.modules.ApiModule", "provideApiRequestInterceptor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requests the same Prefs key as the web interceptor binding.
      prefs = (Binding<Prefs>) linker.requestBinding("com.galvalin.android.util.Prefs", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Prefs is its single dependency.
      getBindings.add(prefs);
    }

    @Override public RequestInterceptor get() {
      // Delegates to provideApiRequestInterceptor with the resolved Prefs.
      return module.provideApiRequestInterceptor(prefs.get());
    }

  }

  /**
   * A {@link ProvidesBinding} implementation which is associated with this {@link ModuleAdapter}.
   */
  public static final class ProvideApiDelegateProvidesAdapter extends ProvidesBinding<ApiDelegate> implements Provider<ApiDelegate> {
    private final ApiModule module;
    /**
     * These are two bindings of the same Api type, told apart only by their qualifier keys.
     * Swapping the keys in attach would silently swap the web and mobile services inside the
     * delegate.
     */
    private Binding<Api> webApi;
    private Binding<Api> mobileApi;

    public ProvideApiDelegateProvidesAdapter(ApiModule module) {
      // Singleton, so the payment handler and any other consumer share one ApiDelegate.
      super("com.galvalin.android.data.api.ApiDelegate", true, "com.galvalin.android.modules.ApiModule", "provideApiDelegate");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      webApi = (Binding<Api>) linker.requestBinding("@javax.inject.Named(value=web.api)/com.galvalin.android.data.api.Api", ApiModule.class, getClass().getClassLoader());
      mobileApi = (Binding<Api>) linker.requestBinding("@javax.inject.Named(value=mobile.api)/com.galvalin.android.data.api.Api", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Both Api bindings are dependencies, so linking this binding pulls in both RestAdapter
      // chains.
      getBindings.add(webApi);
      getBindings.add(mobileApi);
    }

    @Override public ApiDelegate get() {
      // Passes web first, then mobile, matching provideApiDelegate's parameter order.
      return module.provideApiDelegate(webApi.get(), mobileApi.get());
    }

  }

  /**
   * A {@link ProvidesBinding} implementation which is associated with this {@link ModuleAdapter}.
   */
  public static final class ProvideWebApiProvidesAdapter extends ProvidesBinding<Api> implements Provider<Api> {
    private final ApiModule module;
    /**
     * This field stays null until attach runs; it holds the RestAdapter under the web.adapter key.
     */
    private Binding<RestAdapter> adapter;

    public ProvideWebApiProvidesAdapter(ApiModule module) {
      // Keyed as web.api and backed by the web.adapter RestAdapter.
      super("@javax.inject.Named(value=web.api)/com.galvalin.android.data.api.Api", true, "com.galvalin.android.modules.ApiModule", "provideWebApi");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The adapter key decides which endpoint and interceptor this Api proxy uses.
      adapter = (Binding<RestAdapter>) linker.requestBinding("@javax.inject.Named(value=web.adapter)/retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(adapter);
    }

    @Override public Api get() {
      // Each graph builds this proxy once because of the singleton flag above.
      return module.provideWebApi(adapter.get());
    }

  }

  /**
   * A {@link ProvidesBinding} implementation which is associated with this {@link ModuleAdapter}.
   */
  public static final class ProvideApiProvidesAdapter extends ProvidesBinding<Api> implements Provider<Api> {
    private final ApiModule module;
    /**
     * This field stays null until attach runs; it holds the RestAdapter under the api.adapter key.
     */
    private Binding<RestAdapter> adapter;

    public ProvideApiProvidesAdapter(ApiModule module) {
      // Keyed as mobile.api, but its provider method is provideApi and it links to the api.adapter
      // RestAdapter. No key here is named mobile.adapter.
      super("@javax.inject.Named(value=mobile.api)/com.galvalin.android.data.api.Api", true, "com.galvalin.android.modules.ApiModule", "provideApi");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Choosing api.adapter here is what routes mobile.api calls to the API endpoint with the
      // Accept version header.
      adapter = (Binding<RestAdapter>) linker.requestBinding("@javax.inject.Named(value=api.adapter)/retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // The single dependency is that adapter.
      getBindings.add(adapter);
    }

    @Override public Api get() {
      // Builds the mobile Api proxy from the api.adapter RestAdapter.
      return module.provideApi(adapter.get());
    }

  }

}
