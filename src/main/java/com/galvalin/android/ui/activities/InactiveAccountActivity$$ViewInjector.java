/*
 * Binds InactiveAccountActivity's title, message and subscribe button, and wires the subscribe and
 * close buttons to their handlers. The close button gets only a click listener, with no field.
 */
package com.galvalin.android.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;
import com.galvalin.android.ui.widgets.THButton;
import com.galvalin.android.ui.widgets.THTextView;

public class InactiveAccountActivity$$ViewInjector<T extends InactiveAccountActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.inactive_account_title, "field 'title'");
    target.title = (THTextView) finder.castView(view, R.id.inactive_account_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.inactive_account_msg, "field 'message'");
    target.message = (THTextView) finder.castView(view, R.id.inactive_account_msg, "field 'message'");
    // Every lookup is required, so the layout must contain each id. The quoted text names the
    // failing field or method.
    view = finder.findRequiredView(source, R.id.btn_subscribe, "field 'subscribeBtn' and method 'onSubscribeClicked'");
    target.subscribeBtn = (THButton) finder.castView(view, R.id.btn_subscribe, "field 'subscribeBtn'");
    // The debouncing listener ignores clicks that arrive in quick succession after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubscribeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onCloseClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  /**
   * The close button has no field, so nothing of it is cleared here. The listeners on both buttons
   * stay attached.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.message = null;
    target.subscribeBtn = null;
  }
}
