/*
 * Binds the view with id grid, cast to ListView, into the fragment's list field after the parent's
 * fields, and nulls the field on reset so the view is not held after it goes away.
 */
package com.galvalin.android.ui.changeTrack;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.THFragment$$ViewInjector;

public class ChangeTrackFragment$$ViewInjector<T extends ChangeTrackFragment> extends THFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.grid, "field 'list'");
    target.list = finder.<ListView>castView(view, R.id.grid, "field 'list'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.list = null;
  }
}
