/*
 * Binds the tracks grid into a TracksFragment after the base injector runs, and clears it again in
 * reset so the fragment holds no reference to a destroyed view.
 */
package com.galvalin.android.ui.fragments;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.THFragment$$ViewInjector;

public class TracksFragment$$ViewInjector<T extends TracksFragment> extends THFragment$$ViewInjector<T> {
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
