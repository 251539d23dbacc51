// Stand-in for the Cast framework (play-services-cast-framework is not served): what an app's
// options provider, named in the manifest, hands to CastContext.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
