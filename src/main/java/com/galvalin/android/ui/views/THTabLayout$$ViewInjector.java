/*
 * Binds THTabLayout's tabs field to the TabLayout with id tab_bar in the source and sets it back
 * to null in reset.
 */
package com.galvalin.android.ui.views;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class THTabLayout$$ViewInjector<T extends THTabLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_bar, "field 'tabs'");
    target.tabs = (TabLayout) finder.castView(view, R.id.tab_bar, "field 'tabs'");
  }

  @Override public void reset(T target) {
    target.tabs = null;
  }
}
