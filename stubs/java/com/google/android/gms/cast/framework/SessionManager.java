// Stand-in for the Cast framework (not served): holds the current session, if a device is connected.
package com.google.android.gms.cast.framework;

public class SessionManager {
    CastSession current;

    public CastSession getCurrentCastSession() {
        return current;
    }
}
