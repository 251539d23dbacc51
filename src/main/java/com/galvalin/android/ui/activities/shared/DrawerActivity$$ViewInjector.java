/*
 * Binds DrawerActivity's drawer layout and drawer list to views found by id in the given source,
 * and clears both references again on reset.
 */
package com.galvalin.android.ui.activities.shared;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class DrawerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DrawerActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field in that failure.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.left_drawer, "field 'drawerList'");
    target.drawerList = (ListView) view;
  }

  public static void reset(DrawerActivity target) {
    target.drawerLayout = null;
    target.drawerList = null;
  }
}
