/*
 * Registers NetworkModule's three provider methods, for the HTTP client, the connectivity manager
 * and the GCM helper, with the Dagger object graph. newModule creates the module, and getBindings
 * adds one adapter per type under its type-name key. Each adapter resolves the Application binding
 * in attach, lists it in getDependencies and passes it to the module method in get. The app field
 * is filled only by attach, so the graph has to link an adapter before calling get.
 */
package com.galvalin.android.modules;

import android.app.Application;
import android.net.ConnectivityManager;

import com.squareup.okhttp.OkHttpClient;
import com.galvalin.android.util.GcmHelper;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class NetworkModule$$ModuleAdapter extends ModuleAdapter<NetworkModule> {
  private static final String[] INJECTS = new String[] { };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  /**
   * The empty list means this module pulls in no other modules; DataModule includes it instead.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };
  
  public NetworkModule$$ModuleAdapter() {
    // Same flags as the data module: it overrides nothing and is not complete, since Application
    // is not provided here. It is also a library, so unused bindings are not reported.
    super(NetworkModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }
  
  @Override public NetworkModule newModule() {
    return new NetworkModule();
  }
  
  @Override public void getBindings(BindingsGroup map, NetworkModule module) {
    map.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new ProvideOkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.galvalin.android.util.GcmHelper", new ProvideGcmHelperProvidesAdapter(module));
  }
  
  /**
   * Manages access to Provider Methods
   */
  public static final class ProvideOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
    private final NetworkModule module;
    private Binding<Application> app;
    
    public ProvideOkHttpClientProvidesAdapter(NetworkModule module) {
      // true marks a singleton, so one OkHttpClient, with its one disk cache, is shared by every
      // injection site.
      super("com.squareup.okhttp.OkHttpClient", true, "com.galvalin.android.modules.NetworkModule", "provideOkHttpClient");
      this.module = module;
      setLibrary(true);
    }
    
    @Override public void attach(Linker linker) {
      app = (Binding<Application>) linker.requestBinding("android.app.Application", NetworkModule.class, getClass().getClassLoader());
    }
    
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }
    
    @Override public OkHttpClient get() {
      return module.provideOkHttpClient(app.get());
    }
  }
  
  /**
   * Manages access to Provider Methods
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends ProvidesBinding<ConnectivityManager> implements Provider<ConnectivityManager> {
    private final NetworkModule module;
    private Binding<Application> app;
    
    public ProvideConnectivityManagerProvidesAdapter(NetworkModule module) {
      // false, unlike the other two adapters, because provideConnectivityManager has no
      // @Singleton; the graph calls get, and so getSystemService, for each injection.
      super("android.net.ConnectivityManager", false, "com.galvalin.android.modules.NetworkModule", "provideConnectivityManager");
      this.module = module;
      setLibrary(true);
    }
    
    @Override public void attach(Linker linker) {
      app = (Binding<Application>) linker.requestBinding("android.app.Application", NetworkModule.class, getClass().getClassLoader());
    }
    
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }
    
    @Override public ConnectivityManager get() {
      return module.provideConnectivityManager(app.get());
    }
  }
  
  /**
   * Manages access to Provider Methods
   */
  public static final class ProvideGcmHelperProvidesAdapter extends ProvidesBinding<GcmHelper> implements Provider<GcmHelper> {
    private final NetworkModule module;
    private Binding<Application> app;
    
    public ProvideGcmHelperProvidesAdapter(NetworkModule module) {
      // The singleton flag is true, matching @Singleton on provideGcmHelper, so one helper is
      // built per graph.
      super("com.galvalin.android.util.GcmHelper", true, "com.galvalin.android.modules.NetworkModule", "provideGcmHelper");
      this.module = module;
      setLibrary(true);
    }
    
    @Override public void attach(Linker linker) {
      // NetworkModule provides no Application itself, so this request must be met by another
      // module in the graph.
      app = (Binding<Application>) linker.requestBinding("android.app.Application", NetworkModule.class, getClass().getClassLoader());
    }
    
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }
    
    @Override public GcmHelper get() {
      return module.provideGcmHelper(app.get());
    }
  }
}
