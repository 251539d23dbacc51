/*
 * Wires the three child views of an IntroTourView into its fields by resource id and clears them
 * again. Each lookup is required, so a layout that lacks one of these ids, or holds a view of the
 * wrong type, makes injection fail rather than leave a null field. The quoted field names only
 * label those failures.
 */
package com.galvalin.android.ui.views.tour;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.THTextView;

public class IntroTourView$$ViewInjector<T extends com.galvalin.android.ui.views.tour.IntroTourView> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (THTextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.message, "field 'msg'");
    target.msg = (THTextView) finder.castView(view, R.id.message, "field 'msg'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.image, "field 'image'");
  }

  /**
   * Drops the references so the target no longer holds the child views; inject must run again
   * before the fields are used.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.msg = null;
    target.image = null;
  }
}
