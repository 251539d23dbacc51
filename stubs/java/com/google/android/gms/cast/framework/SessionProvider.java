// Stand-in for the Cast framework (not served): a provider of extra session kinds.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
