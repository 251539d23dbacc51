/*
 * Wires the activity's title, message and subscribe button fields to views found by id in the
 * source, and routes clicks on the subscribe and close buttons to onSubscribeClicked and
 * onCloseClicked. inject must run after the layout is set, because each lookup is required and
 * fails when its id is absent; reset later clears the three fields.
 */
package com.galvalin.android.ui.inactiveAccount;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;

public class InactiveAccountActivity$$ViewInjector<T extends com.galvalin.android.ui.inactiveAccount.InactiveAccountActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.inactive_account_title, "field 'title'");
    target.title = finder.castView(view, R.id.inactive_account_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.inactive_account_msg, "field 'message'");
    target.message = finder.castView(view, R.id.inactive_account_msg, "field 'message'");
    view = finder.findRequiredView(source, R.id.btn_subscribe, "field 'subscribeBtn' and method 'onSubscribeClicked'");
    target.subscribeBtn = finder.castView(view, R.id.btn_subscribe, "field 'subscribeBtn'");
    // The debouncing listener drops repeat clicks that arrive before the next frame, which keeps
    // rapid taps from calling onSubscribeClicked over and over.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSubscribeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onCloseClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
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
  }
}
