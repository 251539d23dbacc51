/*
 * Extends the base fragment's view binding. After the parent binds its own views, this binds the
 * DragListView with id grid to gridView, and reset clears gridView after the parent's fields.
 */
package com.galvalin.android.ui.library;

import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.LifecycleTHFragment$$ViewInjector;

public class LibraryFragment$$ViewInjector<T extends com.galvalin.android.ui.library.LibraryFragment> extends LifecycleTHFragment$$ViewInjector<T> {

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
