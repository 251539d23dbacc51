/*
 * Supplies the Cast framework's options, naming the receiver application by the fixed id string
 * below and adding no extra session providers.
 */
package com.galvalin.android.util.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;

import java.util.List;

public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        // The string is passed to the builder exactly as written and becomes the receiver
        // application id in the built CastOptions.
        return new CastOptions.Builder().setReceiverApplicationId("CAST_RECEIVER_APP_ID").build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
