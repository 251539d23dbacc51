/*
 * Registers DataModule's provider methods with the Dagger object graph, one nested adapter per
 * provided type, each under its type-name key. The graph gets a module instance from newModule and
 * passes it to getBindings. Each adapter then runs attach to look up the bindings for its method's
 * parameters and reports them from getDependencies so the graph can check them. Its get calls the
 * module method with the resolved values. An adapter with a parameter keeps that Binding in a
 * field that stays null until attach runs, so get must come after attach.
 */
package com.galvalin.android.modules;

import android.accounts.AccountManager;
import android.app.Application;

import com.google.gson.Gson;
import com.galvalin.android.util.Prefs;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.converter.GsonConverter;

public final class DataModule$$ModuleAdapter extends ModuleAdapter<DataModule> {
  private static final String[] INJECTS = new String[] { };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  /**
   * Listing NetworkModule and ApiModule here makes the graph install their bindings whenever
   * DataModule is installed, matching the includes on the module annotation.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] {
      NetworkModule.class,
      ApiModule.class,
  };
  
  public DataModule$$ModuleAdapter() {
    // The flags, in order, say the module overrides no other bindings and is not complete on its
    // own, since Application is requested but not provided here. They also mark it as a library,
    // so bindings nothing uses are not reported.
    super(DataModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }
  
  @Override public DataModule newModule() {
    return new DataModule();
  }
  
  @Override public void getBindings(BindingsGroup map, DataModule module) {
    // These string keys must match the keys other bindings pass to requestBinding, such as the
    // Gson key requested by the converter adapter below, or the lookup will not find them.
    map.contributeProvidesBinding("com.galvalin.android.util.Prefs", new ProvidePrefsProvidesAdapter(module));
    map.contributeProvidesBinding("android.accounts.AccountManager", new ProvideAccountManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.converter.GsonConverter", new ProvidGsonConverterProvidesAdapter(module));
  }
  
  /**
   * Manages access to Provider Methods
   */
  public static final class ProvidePrefsProvidesAdapter extends ProvidesBinding<Prefs> implements Provider<Prefs> {
    private final DataModule module;
    private Binding<Application> app;
    
    public ProvidePrefsProvidesAdapter(DataModule module) {
      // The second argument marks the binding as a singleton, matching @Singleton on providePrefs,
      // so the graph calls get once and reuses that Prefs instance.
      super("com.galvalin.android.util.Prefs", true, "com.galvalin.android.modules.DataModule", "providePrefs");
      this.module = module;
      // A library binding is not reported as unused when nothing in the graph injects it.
      setLibrary(true);
    }
    
    @Override public void attach(Linker linker) {
      // DataModule is named as the class that requires Application, so a missing Application
      // binding is reported against this module.
      app = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }
    
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the Application binding lets the graph link and check it before this provider is
      // used.
      getBindings.add(app);
    }
    
    @Override public Prefs get() {
      return module.providePrefs(app.get());
    }
  }
  
  /**
   * Manages access to Provider Methods
   */
  public static final class ProvideAccountManagerProvidesAdapter extends ProvidesBinding<AccountManager> implements Provider<AccountManager> {
    private final DataModule module;
    private Binding<Application> app;
    
    public ProvideAccountManagerProvidesAdapter(DataModule module) {
      super("android.accounts.AccountManager", true, "com.galvalin.android.modules.DataModule", "provideAccountManager");
      this.module = module;
      setLibrary(true);
    }
    
    @Override public void attach(Linker linker) {
      app = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }
    
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }
    
    @Override public AccountManager get() {
      // Because the binding is a singleton, this runs once per graph, with the Application
      // resolved in attach.
      return module.provideAccountManager(app.get());
    }
  }
  
  /**
   * Manages access to Provider Methods
   */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
    /**
     * provideGson takes no parameters, so this adapter keeps only the module and inherits the base
     * attach and getDependencies, requesting no other binding.
     */
    private final DataModule module;
    
    public ProvideGsonProvidesAdapter(DataModule module) {
      super("com.google.gson.Gson", true, "com.galvalin.android.modules.DataModule", "provideGson");
      this.module = module;
      setLibrary(true);
    }
    
    @Override public Gson get() {
      return module.provideGson();
    }
  }
  
  /**
   * Manages access to Provider Methods
   */
  public static final class ProvidGsonConverterProvidesAdapter extends ProvidesBinding<GsonConverter> implements Provider<GsonConverter> {
    private final DataModule module;
    private Binding<Gson> gson;
    
    public ProvidGsonConverterProvidesAdapter(DataModule module) {
      super("retrofit.converter.GsonConverter", true, "com.galvalin.android.modules.DataModule", "providGsonConverter");
      this.module = module;
      setLibrary(true);
    }
    
    @Override public void attach(Linker linker) {
      // Requests the same Gson key registered in getBindings above, so the converter is built from
      // the configured singleton Gson rather than from a plain new instance.
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", DataModule.class, getClass().getClassLoader());
    }
    
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(gson);
    }
    
    @Override public GsonConverter get() {
      return module.provideGsonConverter(gson.get());
    }
  }
}
