/*
 * Lets a view show the trial expiration slide for a page number.
 */
package com.galvalin.android.ui.views.inactive;

public interface TrialExpirationInterface {
    void bindTo(int pageNo);
}
