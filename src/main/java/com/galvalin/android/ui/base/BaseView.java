/*
 * Error callbacks that views implement; NetworkSubscriber calls handleError.
 */
package com.galvalin.android.ui.base;

public interface BaseView {
    public void handleError(Throwable e);
    public void showErrorDialog(Throwable e);
}
