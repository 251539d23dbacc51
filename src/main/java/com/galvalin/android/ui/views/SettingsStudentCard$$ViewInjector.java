/*
 * Binds SettingsStudentCard's name and avatar fields to their views and routes clicks on the
 * profile, billing and log-out views to viewProfileClicked, viewBillingClicked and logOutClicked.
 * reset clears only the two fields; the click listeners stay on the views.
 */
package com.galvalin.android.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;

public class SettingsStudentCard$$ViewInjector<T extends SettingsStudentCard> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.student_name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.student_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = (ImageView) finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.action_view_profile, "method 'viewProfileClicked'");
    // Each handler is a debouncing listener, so taps in quick succession trigger one call, which
    // matters for log-out since it finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewProfileClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.action_view_billing, "method 'viewBillingClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewBillingClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.action_log_out, "method 'logOutClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logOutClicked();
      }
    });
  }

  @Override public void reset(T target) {
    target.name = null;
    target.avatar = null;
  }
}
