/*
 * Module that holds the Application passed in at construction and offers it, and one event Bus, as
 * singleton bindings for the rest of the graph.
 */
package com.galvalin.android.modules;

import android.app.Application;

import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class TreehouseModule {
    private final Application app;

    public TreehouseModule(Application app) {
        this.app = app;
    }

    @Provides @Singleton
    Application provideApplication() {
        return app;
    }

    @Provides @Singleton
    Bus provideBus() {
        return new Bus();
    }
}
