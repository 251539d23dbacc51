/*
 * Starts push registration for the device only when Google Play Services is available and the
 * network is connected; otherwise it logs a debug line and does nothing, with no retry.
 */
package com.galvalin.android.util;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.galvalin.android.gcm.RegisterGCMService;

import timber.log.Timber;

public class GcmHelper{
    private final Application app;

    public GcmHelper(Application app){
        this.app = app;
    }

    public void registerDevice(){
        if(!playServicesInstalled()){
            Timber.d("Play Services not installed; skipping device registration.");
        }else if(!NetworkUtil.isConnected(app)){
            Timber.d("Not Connected; skipping device registration.");
        }else{
            Intent registerIntent = new Intent(app, RegisterGCMService.class);
            // Launch RegisterGCMService to register this device
            app.startService(registerIntent);
        }
    }

    public boolean playServicesInstalled(){
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(app);
        // Any status other than SUCCESS, such as missing or outdated services, counts as not
        // installed.
        return resultCode == ConnectionResult.SUCCESS;
    }
}
