/*
 * Firebase calls onTokenRefresh when this device's push token changes. The service then posts the
 * new token to the backend, but only while a login token is stored, and logs whether that worked.
 */
package com.galvalin.android.fcm;

import com.galvalin.android.Treehouse;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.api.requests.DeviceRegistrationRequest;
import com.galvalin.android.util.Prefs;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import javax.inject.Inject;

import retrofit.client.Response;
import rx.functions.Action1;
import timber.log.Timber;

/**
 * Sends this device's new push token to the backend when the person is logged in.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Inject Prefs prefs;
    @Inject ApiDelegate api;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to happen here, before onTokenRefresh runs, or prefs and api are still
        // null.
        Treehouse.component(this).inject(this);
    }

    @Override
    public void onTokenRefresh() {
        // Without a stored login token, nothing is sent.
        if (prefs.token() != null) {
            String token = FirebaseInstanceId.getInstance().getToken();
            // The subscription is not kept, and both callbacks only log, so a failed registration
            // is not retried here.
            api.registerDevice(new DeviceRegistrationRequest(token))
                    .subscribe(new Action1<Response>() {
                        @Override public void call(Response response) {
                            Timber.d("Device registered");
                        }
                    }, new Action1<Throwable>() {
                        @Override public void call(Throwable throwable) {
                            Timber.e(throwable, "Device registration failed");
                        }
                    });
        }
    }
}
