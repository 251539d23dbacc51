/*
 * Binds MainActivity's toolbar and content wrapper from the given source after the base binder
 * fills its own fields, and reset sets the same two fields back to null.
 */
package com.galvalin.android.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.base.TabActivity$$ViewInjector;

public class MainActivity$$ViewInjector<T extends MainActivity> extends TabActivity$$ViewInjector<T>  {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws when the id is missing from source, so both views must be present in
    // the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.content_frame_wrapper, "field 'contentWrapper'");
    target.contentWrapper = finder.castView(view, R.id.content_frame_wrapper, "field 'contentWrapper'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    target.toolbar = null;
    target.contentWrapper = null;
  }
}
