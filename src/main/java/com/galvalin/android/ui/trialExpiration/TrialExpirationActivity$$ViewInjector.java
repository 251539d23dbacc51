/*
 * ButterKnife injector for the trial-expired screen. It finds the title, message, subscribe button
 * and pager in the source view, and casts each one to its field's type. It also wires the
 * subscribe and close buttons to onSubscribeClicked and onCloseClicked through debouncing
 * listeners. The close button is looked up only for its click, so no field holds it. reset nulls
 * the four fields and leaves both listeners attached.
 */
package com.galvalin.android.ui.trialExpiration;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.CustomDurationViewPager;
import com.galvalin.android.ui.widgets.THButton;
import com.galvalin.android.ui.widgets.THTextView;

public class TrialExpirationActivity$$ViewInjector<T extends TrialExpirationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'subscribeBtn' and method 'onSubscribeClicked'");
    target.subscribeBtn = finder.castView(view, R.id.btn_ok, "field 'subscribeBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is dropped, because onSubscribeClicked takes no arguments.
          target.onSubscribeClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    // Required even without a field: a layout that lacks btn_close makes injection fail.
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onCloseClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCloseClicked();
        }
      });
  }

  @Override public void reset(T target) {
    target.title = null;
    target.message = null;
    target.subscribeBtn = null;
    target.pager = null;
  }
}
