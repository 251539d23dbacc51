/*
 * Wires three clickable views of SettingsInformationCard, found by id in the source, to its
 * viewAboutClicked, viewTermsOfServiceClicked and viewPrivacyPolicyClicked methods; reset has
 * nothing to clear because no fields are bound.
 */
package com.galvalin.android.ui.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;

public class SettingsInformationCard$$ViewInjector<T extends SettingsInformationCard> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_view_about, "method 'viewAboutClicked'");
    // DebouncingOnClickListener ignores a further click that comes before it re-enables itself, so
    // a fast double tap calls the target method once and opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewAboutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.action_view_tos, "method 'viewTermsOfServiceClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewTermsOfServiceClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.action_view_privacy_policy, "method 'viewPrivacyPolicyClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewPrivacyPolicyClicked();
      }
    });
  }

  @Override public void reset(T target) {
  }
}
