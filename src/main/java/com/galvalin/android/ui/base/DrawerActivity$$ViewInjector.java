/*
 * ButterKnife view binder for DrawerActivity: inject finds the drawer layout and the drawer list
 * by id in the source and casts them into the target's fields, and reset sets both fields back to
 * null.
 */
package com.galvalin.android.ui.base;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class DrawerActivity$$ViewInjector<T extends DrawerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.left_drawer, "field 'drawerList'");
    target.drawerList = finder.castView(view, R.id.left_drawer, "field 'drawerList'");
  }

  @Override public void reset(T target) {
    // Nulling the fields lets the views be released after teardown.
    target.drawerLayout = null;
    target.drawerList = null;
  }
}
