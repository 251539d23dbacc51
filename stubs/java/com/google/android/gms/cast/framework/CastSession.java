// Stand-in for the Cast framework (not served): a session with a cast device.
package com.google.android.gms.cast.framework;

public class CastSession {
    private final boolean connected;

    CastSession(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        // Always false; real sessions report connecting while joining.
        return false;
    }
}
