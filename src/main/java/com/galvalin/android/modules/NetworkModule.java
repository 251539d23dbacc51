/*
 * Builds the app's network services: one OkHttpClient with a Stetho network interceptor and an
 * on-disk response cache, a ConnectivityManager looked up from the Application, and a GCM helper.
 */
package com.galvalin.android.modules;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.facebook.stetho.okhttp.StethoInterceptor;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.galvalin.android.util.GcmHelper;

import dagger.Provides;

import java.io.File;
import java.io.IOException;

import javax.inject.Singleton;

import timber.log.Timber;

@dagger.Module
public class NetworkModule {
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, the most the HTTP cache may hold on disk.
     */
    static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(Application app) { return createOkHttpClient(app); }

    @Provides ConnectivityManager provideConnectivityManager(Application app) {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Provides @Singleton
    GcmHelper provideGcmHelper(Application app) { return new GcmHelper(app); }

    /**
     * Static, so the client can be built without a module instance. If setting up the cache throws
     * an IOException, the error is logged and the client is still returned, just without a cache.
     */
    static OkHttpClient createOkHttpClient(Application app) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // As a network interceptor, Stetho sees requests and responses as they go over the wire,
        // not ones served from the cache.
        okHttpClient.networkInterceptors().add(new StethoInterceptor());

        // Install an HTTP cache in the application cache directory
        File cacheDir = new File(app.getCacheDir(), "http");
        try {
            Cache cache = new Cache(cacheDir, DISK_CACHE_SIZE);
            okHttpClient.setCache(cache);
        } catch (IOException e) {
            Timber.e(e, "Failed to set http cache");
            e.printStackTrace();
        }

        return okHttpClient;
    }
}
