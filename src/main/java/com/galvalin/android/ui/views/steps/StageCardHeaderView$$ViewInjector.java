/*
 * Copies the header card's title TextView and container LinearLayout out of the inflated view tree
 * into a StageCardHeaderView's fields, and clears them again on reset. Each lookup goes through
 * findRequiredView, so a layout lacking either id fails with a message naming the missing field.
 */
package com.galvalin.android.ui.views.steps;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvalin.android.R;

public class StageCardHeaderView$$ViewInjector<T extends com.galvalin.android.ui.views.steps.StageCardHeaderView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'trackTitle'");
    target.trackTitle = (TextView) finder.castView(view, R.id.title, "field 'trackTitle'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (LinearLayout) finder.castView(view, R.id.container, "field 'container'");
  }

  /**
   * Drops both view references so the target no longer holds the old views.
   */
  @Override public void reset(T target) {
    target.trackTitle = null;
    target.container = null;
  }
}
