// Stand-in for the Cast framework (not served): shows the menu's cast button only while a cast
// device is present.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

public class CastButtonFactory {
    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (item != null) {
            item.setVisible(CastContext.isDeviceAvailable());
        }
        return item;
    }
}
