// Stand-in for the Crashlytics crash reporter (not served by the registry): it writes what it is
// given to the device log instead of a reporting service.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logException(Throwable throwable) {
        // Only logcat; Crashlytics would record a non-fatal report.
        Log.e(TAG, "Non-fatal", throwable);
    }
}
