/*
 * Wraps one MainActivity.DrawerView value that names the drawer view being requested.
 */
package com.galvalin.android.data.models.events;

import com.galvalin.android.ui.main.MainActivity;

public class MainActivityNavigationRequestEvent {
    public MainActivity.DrawerView view;

    public MainActivityNavigationRequestEvent(MainActivity.DrawerView view) {
        this.view = view;
    }
}
