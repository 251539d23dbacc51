// Stand-in for the Cast framework (play-services-cast-framework is not served; a cast device is a
// device, not rebuilt here). It reads the app's OptionsProvider from the manifest meta-data as the
// real framework does. No cast device is on the network unless the host says so with
// setDeviceAvailable; then a session with it is connected.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class CastContext {
    private static final String OPTIONS_PROVIDER = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";
    private static CastContext instance;
    private static boolean deviceAvailable;

    private final CastOptions options;
    private final SessionManager sessionManager = new SessionManager();

    private CastContext(CastOptions options) {
        this.options = options;
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                String name = info.metaData.getString(OPTIONS_PROVIDER);
                OptionsProvider provider = (OptionsProvider) Class.forName(name).newInstance();
                instance = new CastContext(provider.getCastOptions(context));
            } catch (Exception e) {
                throw new IllegalStateException("No cast options provider in the manifest", e);
            }
        }
        // Each call replaces the current session by the static flag, connected at once, whereas in
        // the real framework a session starts only after the user picks a device.
        instance.sessionManager.current = deviceAvailable ? new CastSession(true) : null;
        return instance;
    }

    /** For the host and tests: whether a cast device is present and connected. */
    public static void setDeviceAvailable(boolean available) {
        deviceAvailable = available;
    }

    static boolean isDeviceAvailable() {
        return deviceAvailable;
    }

    public CastOptions getCastOptions() {
        return options;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
