/*
 * Binds BonusContentVideoActivity's navbar, title and three image buttons by view id, and wires
 * the close, next and previous buttons to the activity's click handlers. inject must run after the
 * layout is set; reset drops the view references again.
 */
package com.galvalin.android.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.Navbar;
import com.galvalin.android.ui.widgets.THImageButton;

public class BonusContentVideoActivity$$ViewInjector<T extends BonusContentVideoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking the id fails here. The quoted text names the
    // field or method in that failure message.
    view = finder.findRequiredView(source, R.id.navbar, "field 'toolbar'");
    target.toolbar = (Navbar) finder.castView(view, R.id.navbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.navbar_title, "field 'stepTitle'");
    target.stepTitle = (TextView) finder.castView(view, R.id.navbar_title, "field 'stepTitle'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'onCloseClicked'");
    target.closeBtn = (THImageButton) finder.castView(view, R.id.btn_close, "field 'closeBtn'");
    // The debouncing listener ignores clicks that arrive in quick succession after one it has just
    // handled, so a fast double tap does not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'onNextStepClicked'");
    target.nextBtn = (THImageButton) finder.castView(view, R.id.btn_next, "field 'nextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNextStepClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_prev, "field 'prevBtn' and method 'onPrevStepClicked'");
    target.prevBtn = (THImageButton) finder.castView(view, R.id.btn_prev, "field 'prevBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPrevStepClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.stepTitle = null;
    target.closeBtn = null;
    target.nextBtn = null;
    target.prevBtn = null;
  }
}
