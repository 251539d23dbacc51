// Stand-in for Firebase's instance-id service base (firebase-iid is not served): the app's
// subclass hears onTokenRefresh when this install's push token changes.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseInstanceIdService extends Service {
    /**
     * No class here calls it, whereas Firebase would.
     */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
