/*
 * Connects StepActivity's annotated view fields and click methods to its layout, in ButterKnife's
 * injector form. inject looks up each view by id in the source, casts it to the field's type and
 * assigns it to the target. The close, next and previous buttons also get debouncing click
 * listeners that call the matching activity methods. reset nulls the fields but leaves the
 * listeners on the views.
 */
package com.galvalin.android.ui.step;

import android.support.v7.app.MediaRouteButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.Navbar;
import com.galvalin.android.ui.widgets.THImageButton;

public class StepActivity$$ViewInjector<T extends com.galvalin.android.ui.step.StepActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is "required", so a missing id makes ButterKnife fail at injection; the
   * description string names the field and method for that error.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.navbar, "field 'navbar'");
    target.navbar = (Navbar) finder.castView(view, R.id.navbar, "field 'navbar'");
    view = (View) finder.findRequiredView(source, R.id.navbar_title, "field 'stepTitle'");
    target.stepTitle = (TextView) finder.castView(view, R.id.navbar_title, "field 'stepTitle'");
    view = (View) finder.findRequiredView(source, R.id.btn_cast, "field 'castBtn'");
    target.castBtn = (MediaRouteButton) finder.castView(view, R.id.btn_cast, "field 'castBtn'");
    // One lookup serves both the field and the click handler.
    view = (View) finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'onCloseClicked'");
    target.closeBtn = (THImageButton) finder.castView(view, R.id.btn_close, "field 'closeBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCloseClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'onNextStepClicked'");
    target.nextBtn = (THImageButton) finder.castView(view, R.id.btn_next, "field 'nextBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNextStepClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.btn_prev, "field 'prevBtn' and method 'onPrevStepClicked'");
    target.prevBtn = (THImageButton) finder.castView(view, R.id.btn_prev, "field 'prevBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPrevStepClicked(p0);
        }
      });
  }

  /**
   * Only the field references are cleared.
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
