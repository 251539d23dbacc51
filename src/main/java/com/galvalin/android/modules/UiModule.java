/*
 * Module that binds the application's AssetManager as a singleton, taken from whichever
 * Application the graph supplies.
 */
package com.galvalin.android.modules;

import android.app.Application;
import android.content.res.AssetManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class UiModule {
    @Provides @Singleton
    AssetManager provideAssetManager(Application app) {
        return app.getAssets();
    }
}
