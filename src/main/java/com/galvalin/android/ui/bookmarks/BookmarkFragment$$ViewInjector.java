/*
 * Binds the view with id grid into the fragment's gridView field after the parent injector has
 * bound its own fields, and clears the field again on reset.
 */
package com.galvalin.android.ui.bookmarks;

import android.view.View;

import butterknife.ButterKnife;

import com.etsy.android.grid.StaggeredGridView;
import com.galvalin.android.R;
import com.galvalin.android.ui.base.LifecycleTHFragment$$ViewInjector;

public class BookmarkFragment$$ViewInjector<T extends BookmarkFragment> extends LifecycleTHFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails if the layout lacks this id, using the field description in its error
    // message.
    view = finder.findRequiredView(source, R.id.grid, "field 'gridView'");
    target.gridView = finder.<StaggeredGridView>castView(view, R.id.grid, "field 'gridView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.gridView = null;
  }
}
