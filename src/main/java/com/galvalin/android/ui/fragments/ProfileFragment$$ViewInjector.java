/*
 * Binds the expandable list with the platform id android.R.id.list into ProfileFragment's list
 * field after the parent injector, failing with the field description if it is missing, and clears
 * the field on reset.
 */
package com.galvalin.android.ui.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

public class ProfileFragment$$ViewInjector<T extends ProfileFragment> extends THFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = finder.castView(view, android.R.id.list, "field 'list'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.list = null;
  }
}
