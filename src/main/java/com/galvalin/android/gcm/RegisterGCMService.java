/*
 * An IntentService that, for each intent, posts the current push token to the backend when someone
 * is logged in. It waits for the reply on the service's worker thread.
 */
package com.galvalin.android.gcm;

import android.app.IntentService;
import android.content.Intent;

import com.galvalin.android.AppComponent;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.api.requests.DeviceRegistrationRequest;
import com.google.firebase.iid.FirebaseInstanceId;

import timber.log.Timber;

/**
 * Registers this device's push token with the backend, off the main thread.
 */
public class RegisterGCMService extends IntentService {

    public RegisterGCMService() {
        super("RegisterGCMService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Reads services through the component's accessors, because this class has no injected
        // fields.
        AppComponent component = Treehouse.component(this);
        if (component.prefs().token() == null) {
            return;
        }
        String token = FirebaseInstanceId.getInstance().getToken();
        try {
            // toBlocking().first() waits for the reply, which is fine because onHandleIntent runs
            // off the main thread. Errors surface as RuntimeExceptions and are only logged.
            component.api().registerDevice(new DeviceRegistrationRequest(token)).toBlocking().first();
            Timber.d("Device registered");
        } catch (RuntimeException e) {
            Timber.e(e, "Device registration failed");
        }
    }
}
