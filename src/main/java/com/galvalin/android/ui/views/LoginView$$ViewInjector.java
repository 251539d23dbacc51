/*
 * ButterKnife injector for LoginView that binds six layout views to fields and wires two buttons
 * straight to click methods. inject looks up each id under the source, casts it and stores it,
 * while the nav and close buttons get debounced listeners without fields. reset clears the six
 * fields and leaves the listeners on their views.
 */
package com.galvalin.android.ui.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvalin.android.R;

public class LoginView$$ViewInjector<T extends LoginView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description when the id is missing or the view is of
    // another class.
    view = (View) finder.findRequiredView(source, R.id.login_view, "field 'loginView'");
    target.loginView = (ScrollView) finder.castView(view, R.id.login_view, "field 'loginView'");
    view = (View) finder.findRequiredView(source, R.id.login_container, "field 'loginContainer'");
    target.loginContainer = (FrameLayout) finder.castView(view, R.id.login_container, "field 'loginContainer'");
    view = (View) finder.findRequiredView(source, R.id.login_fields, "field 'loginFieldsContainer'");
    target.loginFieldsContainer = (LinearLayout) finder.castView(view, R.id.login_fields, "field 'loginFieldsContainer'");
    view = (View) finder.findRequiredView(source, R.id.btn_login, "field 'loginBtn'");
    target.loginBtn = (Button) finder.castView(view, R.id.btn_login, "field 'loginBtn'");
    view = (View) finder.findRequiredView(source, R.id.email_field, "field 'emailField'");
    target.emailField = (EditText) finder.castView(view, R.id.email_field, "field 'emailField'");
    view = (View) finder.findRequiredView(source, R.id.password_field, "field 'passwordField'");
    target.passwordField = (EditText) finder.castView(view, R.id.password_field, "field 'passwordField'");
    // The nav button has no field, only a click binding, so the description names just the method.
    view = (View) finder.findRequiredView(source, R.id.btn_login_nav, "method 'onLoginNavClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLoginNavClicked();
        }
      });
    // The close button likewise has only a click binding, but its method takes the clicked view as
    // a parameter.
    view = (View) finder.findRequiredView(source, R.id.btn_close, "method 'onCloseClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // castParam casts the clicked view to ImageButton for the method's first parameter; the
          // arguments name doClick's parameter 0 and onCloseClicked's parameter 0 for the error
          // message if the cast fails.
          target.onCloseClicked(
            finder.<ImageButton>castParam(p0, "doClick", 0, "onCloseClicked", 0)
          );
        }
      });
  }
  /**
   * Clears only the six fields set in inject; the two button listeners stay attached.
   */
  @Override public void reset(T target) {
    target.loginView = null;
    target.loginContainer = null;
    target.loginFieldsContainer = null;
    target.loginBtn = null;
    target.emailField = null;
    target.passwordField = null;
  }
}
