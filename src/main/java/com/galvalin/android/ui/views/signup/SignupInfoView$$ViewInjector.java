/*
 * Connects a SignupInfoView to its inflated layout. inject looks up each required view by resource
 * id through the ButterKnife finder and stores it in the target's package-visible fields. It also
 * hooks the four field containers to the target's click handlers. reset nulls the same eight
 * fields again. Each description string names the field and method, and appears in the error
 * ButterKnife raises when an id is missing from the layout.
 */
package com.galvalin.android.ui.views.signup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;

public class SignupInfoView$$ViewInjector<T extends com.galvalin.android.ui.views.signup.SignupInfoView> implements ButterKnife.Injector<T> {
  /**
   * target is declared final so the anonymous click listeners below can capture it and call back
   * into the same view instance.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.signup_first_name_field_container, "field 'firstNameContainer' and method 'onFirstNameFieldClicked'");
    target.firstNameContainer = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFirstNameFieldClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.signup_last_name_field_container, "field 'lastNameContainer' and method 'onLastNameFieldClicked'");
    target.lastNameContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLastNameFieldClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.signup_email_field_container, "field 'emailContainer' and method 'onEmaiFieldClicked'");
    target.emailContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEmaiFieldClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.signup_password_field_container, "field 'passwordContainer' and method 'onPasswordFieldClicked'");
    target.passwordContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPasswordFieldClicked();
      }
    });
    // The text fields go through castView, which casts to the field's declared EditText type and
    // reports the description if the cast fails; the containers skip this because their fields are
    // plain View.
    view = finder.findRequiredView(source, R.id.signup_first_name_field, "field 'firstName'");
    target.firstName = finder.castView(view, R.id.signup_first_name_field, "field 'firstName'");
    view = finder.findRequiredView(source, R.id.signup_last_name_field, "field 'lastName'");
    target.lastName = finder.castView(view, R.id.signup_last_name_field, "field 'lastName'");
    view = finder.findRequiredView(source, R.id.signup_email_field, "field 'email'");
    target.email = finder.castView(view, R.id.signup_email_field, "field 'email'");
    view = finder.findRequiredView(source, R.id.signup_password_field, "field 'password'");
    target.password = finder.castView(view, R.id.signup_password_field, "field 'password'");
  }

  /**
   * This must clear exactly the fields inject sets, so that an unbound target holds no references
   * to the old view hierarchy.
   */
  @Override public void reset(T target) {
    target.firstNameContainer = null;
    target.lastNameContainer = null;
    target.emailContainer = null;
    target.passwordContainer = null;
    target.firstName = null;
    target.lastName = null;
    target.email = null;
    target.password = null;
  }
}
