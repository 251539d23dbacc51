/*
 * Signup form with first name, last name, email and password fields inside a ScrollView. After
 * inflation the child views are injected, and bindTo then copies an existing SignupRequest into
 * the fields. bindTo also subscribes to each field's text so that every edit is written back into
 * that same request object and clears the field's error background. Validation is delegated to the
 * SignupValidator passed in; showValidationErrors highlights failing containers and asks the
 * validator to show its dialog. The CompositeSubscription collects the text subscriptions and is
 * cleared when the view leaves the window.
 */
package com.galvalin.android.ui.views.signup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.data.api.requests.SignupRequest;
import com.galvalin.android.data.models.misc.SignupValidator;
import com.galvalin.android.rx.EditTextValueObservable;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class SignupInfoView extends ScrollView {
  @InjectView(R.id.signup_first_name_field_container) View  firstNameContainer;
  @InjectView(R.id.signup_last_name_field_container)  View  lastNameContainer;
  @InjectView(R.id.signup_email_field_container)      View  emailContainer;
  @InjectView(R.id.signup_password_field_container)   View  passwordContainer;
  @InjectView(R.id.signup_first_name_field)           EditText firstName;
  @InjectView(R.id.signup_last_name_field)            EditText lastName;
  @InjectView(R.id.signup_email_field)                EditText email;
  @InjectView(R.id.signup_password_field)             EditText password;
  /**
   * Request and validator are both null until bindTo runs, so isValid and showValidationErrors
   * must only be called after it.
   */
  private SignupRequest      request;
  private SignupValidator    validator;
  /**
   * Holds the four text subscriptions from bindTo so they can be dropped together on detach.
   */
  private CompositeSubscription subscription = new CompositeSubscription();

  public SignupInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Injection has to wait until inflation finishes, because only then do the child views with
    // these ids exist.
    ButterKnife.inject(this);
  }

  public void bindTo(SignupRequest request, SignupValidator validator) {
    this.request   = request;
    this.validator = validator;

    // The fields are filled from whatever the request already holds, so the form reflects earlier
    // input before edits start flowing back.
    firstName.setText(this.request.firstName);
    lastName.setText(this.request.lastName);
    email.setText(this.request.email);
    password.setText(this.request.password);

    // Each emission overwrites the request field with the latest text and sets the container back
    // to transparent, removing any highlight from showValidationErrors as soon as the user types.
    // The request is qualified with SignupInfoView.this so the field is used, not the bindTo
    // parameter.
    subscription.add(EditTextValueObservable.from(firstName)
        .subscribe(new Action1<String>() {
          @Override public void call(String s) {
            SignupInfoView.this.request.firstName = s;
            firstNameContainer.setBackgroundColor(Color.TRANSPARENT);
          }
        })
    );
    subscription.add(EditTextValueObservable.from(lastName)
        .subscribe(new Action1<String>() {
          @Override public void call(String s) {
            SignupInfoView.this.request.lastName = s;
            lastNameContainer.setBackgroundColor(Color.TRANSPARENT);
          }
        })
    );
    subscription.add(EditTextValueObservable.from(email)
        .subscribe(new Action1<String>() {
          @Override public void call(String s) {
            SignupInfoView.this.request.email = s;
            emailContainer.setBackgroundColor(Color.TRANSPARENT);
          }
        })
    );
    subscription.add(EditTextValueObservable.from(password)
        .subscribe(new Action1<String>() {
          @Override public void call(String s) {
            SignupInfoView.this.request.password = s;
            passwordContainer.setBackgroundColor(Color.TRANSPARENT);
          }
        })
    );
  }

  /**
   * Validity is decided entirely by the validator, which reads the request that the subscriptions
   * keep up to date.
   */
  public boolean isValid() {
    return validator.isValid();
  }

  /**
   * Each failing field gets its own highlight. The first and last containers use the top and
   * bottom drawables, while the middle two use a flat color. The dialog is shown on every call,
   * whatever the checks return.
   */
  public void showValidationErrors() {
    if (!validator.firstNameIsValid()) {
      firstNameContainer.setBackgroundResource(R.drawable.signup_field_error_top);
    }
    if (!validator.lastNameIsValid()) {
      lastNameContainer.setBackgroundColor(getResources().getColor(R.color.signup_field_error));
    }
    if (!validator.emailIsValid()) {
      emailContainer.setBackgroundColor(getResources().getColor(R.color.signup_field_error));
    }
    if (!validator.passwordIsValid()) {
      passwordContainer.setBackgroundResource(R.drawable.signup_field_error_bottom);
    }

    validator.showErrorDialog(validator.infoErrors(), R.string.error_title);
  }

  /**
   * The containers act as larger touch targets and pass focus on to their text field.
   */
  @OnClick(R.id.signup_first_name_field_container)
  public void onFirstNameFieldClicked() {
    firstName.requestFocus();
  }

  @OnClick(R.id.signup_last_name_field_container)
  public void onLastNameFieldClicked() {
    lastName.requestFocus();
  }

  @OnClick(R.id.signup_email_field_container)
  public void onEmaiFieldClicked() {
    email.requestFocus();
  }

  @OnClick(R.id.signup_password_field_container)
  public void onPasswordFieldClicked() {
    password.requestFocus();
  }

  /**
   * clear() in onDetachedFromWindow unsubscribes the children but leaves the composite usable, so
   * a fresh one is built here only if the composite itself was unsubscribed. Text subscriptions
   * are not restored here; edits reach the request again only after a new bindTo call.
   */
  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (subscription.isUnsubscribed()) {
      subscription = new CompositeSubscription();
    }
  }

  /**
   * Clearing before the superclass detach stops text callbacks from touching the containers once
   * the view is off screen.
   */
  @Override protected void onDetachedFromWindow() {
    subscription.clear();
    super.onDetachedFromWindow();
  }
}
