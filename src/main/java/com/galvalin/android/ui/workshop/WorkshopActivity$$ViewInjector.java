/*
 * Binds WorkshopActivity's navbar, step title and three step buttons from the inflated layout, and
 * wires each button's click to its handler on the activity. inject looks up each view by id, fails
 * if the view is absent, and casts it to the field's type. For each button it installs a
 * DebouncingOnClickListener that passes the clicked view to the handler. reset clears the same
 * five fields so the target no longer holds those views.
 */
package com.galvalin.android.ui.workshop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;

public class WorkshopActivity$$ViewInjector<T extends WorkshopActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so the error for a missing view says which binding
    // failed.
    view = finder.findRequiredView(source, R.id.navbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.navbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.navbar_title, "field 'stepTitle'");
    target.stepTitle = finder.castView(view, R.id.navbar_title, "field 'stepTitle'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'onCloseClicked'");
    target.closeBtn = finder.castView(view, R.id.btn_close, "field 'closeBtn'");
    // The debouncing listener collapses rapid repeated taps, so one gesture reaches onCloseClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onCloseClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'onNextStepClicked'");
    target.nextBtn = finder.castView(view, R.id.btn_next, "field 'nextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onNextStepClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_prev, "field 'prevBtn' and method 'onPrevStepClicked'");
    target.prevBtn = finder.castView(view, R.id.btn_prev, "field 'prevBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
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
