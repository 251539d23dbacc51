// Stand-in for Google Play services' availability check (play-services-basement is not served):
// the services the app uses here are the stand-ins beside this file, so they count as installed.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS; the real check inspects the installed Play services.
        return ConnectionResult.SUCCESS;
    }
}
