/*
 * ButterKnife injector that binds WorkshopActivity's navbar, title and three step buttons from the
 * source view, and wires the buttons' clicks to the activity. inject looks up each id as required,
 * casts it to the field's type and stores it. For the close, next and previous buttons it also
 * attaches a debouncing listener that passes the clicked view to the matching handler. reset nulls
 * the five fields but leaves the listeners on the views.
 */
package com.galvalin.android.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.Navbar;
import com.galvalin.android.ui.widgets.THImageButton;

public class WorkshopActivity$$ViewInjector<T extends WorkshopActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the error raised when the view is missing or cannot
    // be cast.
    view = finder.findRequiredView(source, R.id.navbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.navbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.navbar_title, "field 'stepTitle'");
    target.stepTitle = finder.castView(view, R.id.navbar_title, "field 'stepTitle'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'onCloseClicked'");
    target.closeBtn = finder.castView(view, R.id.btn_close, "field 'closeBtn'");
    // The listener captures target, so clicks still reach the activity after reset.
    // DebouncingOnClickListener ignores clicks that follow too closely, so a double tap runs the
    // handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCloseClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'onNextStepClicked'");
    target.nextBtn = finder.castView(view, R.id.btn_next, "field 'nextBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The handler receives the clicked view here, while the activity's own NextStepEvent
          // path calls it with null.
          target.onNextStepClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_prev, "field 'prevBtn' and method 'onPrevStepClicked'");
    target.prevBtn = finder.castView(view, R.id.btn_prev, "field 'prevBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPrevStepClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.stepTitle = null;
    target.closeBtn = null;
    target.nextBtn = null;
    target.prevBtn = null;
  }
}
