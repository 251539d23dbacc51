/*
 * Contract for a view that fills its content for a given tour page index.
 */
package com.galvalin.android.ui.views.tour;

public interface IntroTourInterface {
    public void bindTo(int position);
}
