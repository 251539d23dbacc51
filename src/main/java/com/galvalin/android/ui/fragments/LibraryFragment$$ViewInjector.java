/*
 * Binds the grid from the layout into LibraryFragment's gridView after the parent injector's
 * views, failing with the quoted field description if that view is missing, and clears the field
 * again on reset.
 */
package com.galvalin.android.ui.fragments;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class LibraryFragment$$ViewInjector<T extends LibraryFragment> extends THFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.grid, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid, "field 'gridView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.gridView = null;
  }
}
