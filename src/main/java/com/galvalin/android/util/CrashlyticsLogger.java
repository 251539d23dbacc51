/*
 * Timber tree that sends info and error logs to Crashlytics; levels not overridden here keep
 * HollowTree's empty behavior.
 */
package com.galvalin.android.util;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public class CrashlyticsLogger extends Timber.HollowTree{
    @Override public void i(String message, Object... args){
        // Formats only when args are present, so a message containing a literal percent sign is
        // logged as-is instead of making String.format throw.
        Crashlytics.log(
                args.length == 0 ? message : String.format(message, args)
        );
    }

    @Override public void i(Throwable t, String message, Object... args){
        i(message, args);
    }

    @Override public void e(String message, Object... args){
        // Supplies a fresh throwable so that Crashlytics records a stack trace from this call site
        // even when no exception was caught.
        e(new CrashlyticsLoggableError(), message, args);
    }

    @Override public void e(Throwable t, String message, Object... args){
        i(message, args);
        Crashlytics.logException(t);
    }

    public static class CrashlyticsLoggableError extends RuntimeException{
        public CrashlyticsLoggableError(){ }
        public CrashlyticsLoggableError(String detailMessage){
            super(detailMessage);
        }
    }
}
