/*
 * Declares how the app's shared data services are built: preferences, the account manager, a
 * configured Gson, a Retrofit GsonConverter wrapping that Gson, and a download helper. Every
 * method is @Singleton, so each service is created once per graph. Including NetworkModule and
 * ApiModule makes their bindings available next to these.
 */
package com.galvalin.android.modules;

import android.accounts.AccountManager;
import android.app.Application;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galvalin.android.data.api.gson.ErrorResponseDeserializer;
import com.galvalin.android.data.api.gson.SessionRequestSerializer;
import com.galvalin.android.data.api.gson.StepItemGsonDeserializer;
import com.galvalin.android.data.api.gson.TrackProgressGsonDeserializer;
import com.galvalin.android.data.api.requests.ErrorResponse;
import com.galvalin.android.data.api.requests.SessionRequest;
import com.galvalin.android.data.models.core.Step;
import com.galvalin.android.data.models.core.TrackProgress;
import com.galvalin.android.util.DownloadHelper;
import com.galvalin.android.util.Prefs;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.converter.GsonConverter;

@dagger.Module(includes = { NetworkModule.class, ApiModule.class })
public class DataModule {
    @Provides @Singleton
    Prefs providePrefs(Application app) { return new Prefs(app); }

    // AccountManager.get returns the system account manager for the given context; binding it lets
    // callers inject it instead of looking it up themselves.
    @Provides @Singleton
    AccountManager provideAccountManager(Application app) { return android.accounts.AccountManager.get(app); }

    @Provides @Singleton
    Gson provideGson() {
        // Field names map to snake_case keys, e.g. firstName becomes first_name. The four
        // adapters replace that default only for Step, SessionRequest, ErrorResponse and
        // TrackProgress.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(Step.class, new StepItemGsonDeserializer())
                .registerTypeAdapter(SessionRequest.class, new SessionRequestSerializer())
                .registerTypeAdapter(ErrorResponse.class, new ErrorResponseDeserializer())
                .registerTypeAdapter(TrackProgress.class, new TrackProgressGsonDeserializer())
                .create();
    }

    // Wrapping the injected Gson, not a new one, keeps Retrofit request and response bodies on the
    // snake_case policy and the four custom adapters.
    @Provides @Singleton
    GsonConverter provideGsonConverter(Gson gson) { return new GsonConverter(gson); }

    // Takes the Application from the graph, so the graph must supply an Application binding before
    // this helper can be built.
    @Provides @Singleton
    DownloadHelper provideDownloadHelper(Application app) { return new DownloadHelper(app); }
}
