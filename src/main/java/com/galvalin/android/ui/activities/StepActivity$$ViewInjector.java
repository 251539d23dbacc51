/*
 * Binds StepActivity's view fields to the views found by id in the source and attaches click
 * listeners that forward to the activity's close, next and previous handlers. inject must run
 * before the activity reads those fields, and reset sets each of them back to null.
 */
package com.galvalin.android.ui.activities;

import android.support.v7.app.MediaRouteButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.Navbar;
import com.galvalin.android.ui.widgets.THImageButton;

public class StepActivity$$ViewInjector<T extends com.galvalin.android.ui.activities.StepActivity> implements ButterKnife.Injector<T>{
  /**
   * Each lookup is required, so a layout that lacks any of these ids fails here rather than
   * leaving a null field. The quoted string names the field and method for that failure's message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navbar, "field 'navbar'");
    target.navbar = finder.castView(view, R.id.navbar, "field 'navbar'");
    view = finder.findRequiredView(source, R.id.navbar_title, "field 'stepTitle'");
    target.stepTitle = finder.castView(view, R.id.navbar_title, "field 'stepTitle'");
    view = finder.findRequiredView(source, R.id.btn_cast, "field 'castBtn'");
    target.castBtn = finder.castView(view, R.id.btn_cast, "field 'castBtn'");
    // The same found view is both stored in the field and given the listener, so the handler is
    // tied to the button it belongs to.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'onCloseClicked'");
    target.closeBtn = finder.castView(view, R.id.btn_close, "field 'closeBtn'");
    // The debouncing base class filters rapid repeat clicks before they reach doClick, which only
    // forwards the click to the activity's handler.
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

  /**
   * Only the view fields are cleared. The listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.navbar = null;
    target.stepTitle = null;
    target.castBtn = null;
    target.closeBtn = null;
    target.nextBtn = null;
    target.prevBtn = null;
  }
}
