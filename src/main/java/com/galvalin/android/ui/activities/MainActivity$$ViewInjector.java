/*
 * Binds the content_frame_wrapper LinearLayout into MainActivity.contentWrapper after the
 * DrawerActivity bindings, and clears it again on reset.
 */
package com.galvalin.android.ui.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.activities.base.DrawerActivity$$ViewInjector;

public class MainActivity$$ViewInjector<T extends com.galvalin.android.ui.activities.MainActivity> extends DrawerActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);
    View view;
    // ButterKnife's findRequiredView fails if the inflated layout lacks this view, so the field is
    // never left null by inject.
    view = finder.findRequiredView(source, R.id.content_frame_wrapper, "field 'contentWrapper'");
    target.contentWrapper = (LinearLayout) finder.castView(view, R.id.content_frame_wrapper, "field 'contentWrapper'");
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.contentWrapper = null;
  }
}
