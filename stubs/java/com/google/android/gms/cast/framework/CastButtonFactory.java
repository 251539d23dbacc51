// Stand-in for the Cast framework (not served): shows the menu's cast button, or a cast button in a
// layout, only while a cast device is present.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class CastButtonFactory {
    /**
     * Only toggles visibility from the host flag; the real factory sets up route selection.
     */
    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (item != null) {
            item.setVisible(CastContext.isDeviceAvailable());
        }
        return item;
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        button.setVisibility(CastContext.isDeviceAvailable() ? View.VISIBLE : View.GONE);
    }
}
