package com.galvalin.android.util;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GooglePlayServicesUtils {

    /**
     * Only SUCCESS counts. A missing, outdated or disabled Play services install returns false.
     */
    public static boolean arePlayServicesInstalled(Context context) {
        // Check that Google Play services is available
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // If Google Play services is available
        return (resultCode == ConnectionResult.SUCCESS);
    }
}
