/*
 * Binds the grid view by id into the fragment's gridView field after the superclass bindings, and
 * reset clears it after the superclass reset; a grid missing from the layout makes inject fail.
 */
package com.galvalin.android.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.THFragment$$ViewInjector;

public class BonusContentSeriesFragment$$ViewInjector<T extends com.galvalin.android.ui.fragments.BonusContentSeriesFragment> extends THFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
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
