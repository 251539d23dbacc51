/*
 * Sets up the process once. It plants a logger, builds the object graph, injects its own fields
 * and registers the device for push messages when a login token is stored. Other classes reach the
 * graph through component(context).
 */
package com.galvalin.android;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.galvalin.android.data.models.User;
import com.galvalin.android.modules.TreehouseModule;
import com.galvalin.android.util.CrashlyticsLogger;
import com.galvalin.android.util.GcmHelper;
import com.galvalin.android.util.Prefs;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The application: builds the object graph once and hands it out through {@link #component}.
 */
public class Treehouse extends Application {

    /**
     * The signed-in user as last loaded; null until loaded and after logout.
     */
    public static User user;

    @Inject GcmHelper gcm;
    @Inject Prefs prefs;

    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // FLAG_DEBUGGABLE is set only in debuggable builds. Those builds log to logcat, and all
        // others log to CrashlyticsLogger.
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Timber.plant(debuggable ? new Timber.DebugTree() : new CrashlyticsLogger());
        component = DaggerAppComponent.builder().treehouseModule(new TreehouseModule(this)).build();
        // This must come after the build on the line above; gcm and prefs stay null until this
        // call.
        component.inject(this);
        // A stored token means someone is logged in, so registration runs only in that case.
        if (prefs.token() != null) {
            gcm.registerDevice();
        }
    }

    public static AppComponent component(Context context) {
        // This works with any Context because it goes through the application context. It returns
        // null if called before onCreate has built the component.
        return ((Treehouse) context.getApplicationContext()).component;
    }

    /**
     * Ends the local session: the account, the user's data, the token and the cached user. The
     * caller then starts the auth flow.
     */
    public static void logout(Context context) {
        component(context).accountHelper().removeAccount();
        user = null;
    }
}
