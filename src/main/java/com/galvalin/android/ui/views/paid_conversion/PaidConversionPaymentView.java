/*
 * Runs the payment step of the paid conversion form and keeps its fields in step with a
 * PaidConversionPresenter. bindTo fills the fields from the presenter and subscribes to edits of
 * card number, CVV and postal code. Each edit is written back to the presenter and clears that
 * field's error background. Month and year come from picker dialogs placed over their fields.
 * isValid, showValidationErrors and the pickers use the presenter and validator given to bindTo,
 * so bindTo must run first. Subscriptions share one CompositeSubscription that is cleared on
 * detach and replaced on attach if it was unsubscribed.
 */
package com.galvalin.android.ui.views.paid_conversion;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.data.models.misc.PaidConversionValidator;
import com.galvalin.android.data.models.presenters.PaidConversionPresenter;
import com.galvalin.android.rx.EditTextValueObservable;
import com.galvalin.android.util.CreditCardHelper;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class PaidConversionPaymentView extends ScrollView implements PaidConversionView {
  private PaidConversionPresenter presenter;
  private PaidConversionValidator validator;
  @InjectView(R.id.signup_cc_field_container) View cardContainer;
  @InjectView(R.id.signup_cvv_field_container) View cvvContainer;
  @InjectView(R.id.signup_postal_field_container) View postalContainer;
  @InjectView(R.id.signup_expiry_field_container) View expiryContainer;

  @InjectView(R.id.signup_payment_cc_field) EditText number;
  @InjectView(R.id.signup_payment_cvv_field) EditText cvv;
  @InjectView(R.id.signup_payment_postal_field) EditText postal;
  @InjectView(R.id.signup_payment_expiry_month_field) TextView month;
  @InjectView(R.id.signup_payment_expiry_year_field) TextView year;

  /**
   * Read during construction, once the superclass constructor has run. Index i holds the name
   * stored as month i + 1.
   */
  final String[] monthNames = getResources().getStringArray(R.array.signup_cc_months);
  private CompositeSubscription subscription = new CompositeSubscription();

  public PaidConversionPaymentView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
  }

  @Override public void bindTo(final PaidConversionPresenter presenter, PaidConversionValidator validator) {
    this.presenter = presenter;
    this.validator = validator;

    number.setText(CreditCardHelper.formatted(presenter.creditCardNumber()));
    cvv.setText(presenter.creditCardCvv());
    postal.setText(presenter.postalCode());
    month.setText(presenter.creditCardMonth());
    year.setText(presenter.creditCardYear());

    // Each subscription pushes the field's text into the presenter as it changes. Month and year
    // are not subscribed because only the pickers change them.
    subscription.add(EditTextValueObservable.from(number)
        .subscribe(new Action1<String>() {
          @Override public void call(String value) {
            // Values equal to the presenter's stored number are skipped, so re-emitted text that
            // matches what is stored triggers no further update.
            if (!value.equals(presenter.creditCardNumber())) {
              presenter.setCreditCardNumber(value);
              // Update the UI to show the formatted number
              number.setText(CreditCardHelper.formatted(value));
              // Replacing the text moves the cursor, so it is put back at the end of the formatted
              // number.
              number.setSelection(number.getText().length());
              // Remove the error background
              cardContainer.setBackgroundColor(Color.TRANSPARENT);
            }
          }
        }));

    subscription.add(EditTextValueObservable.from(cvv)
        .subscribe(new Action1<String>() {
          @Override public void call(String value) {
            presenter.setCreditCardCvv(value);
            // Remove the error background
            cvvContainer.setBackgroundColor(Color.TRANSPARENT);
          }
        }));

    subscription.add(EditTextValueObservable.from(postal)
        .subscribe(new Action1<String>() {
          @Override public void call(String value) {
            presenter.setPostalCode(value);
            // Remove the error background
            postalContainer.setBackgroundColor(Color.TRANSPARENT);
          }
        }));
  }

  @OnClick(R.id.signup_cc_field_container)
  public void onCCClicked() {
    number.requestFocus();
  }

  @OnClick(R.id.signup_cvv_field_container)
  public void onCvvClicked() {
    cvv.requestFocus();
  }

  @OnClick(R.id.signup_postal_field_container)
  public void onPostalClicked() {
    postal.requestFocus();
  }

  @OnClick(R.id.signup_payment_expiry_month_field)
  public void onMonthClicked() {
    // The picker lists monthNames. Tapping row 2 stores month "3" in the presenter and shows
    // monthNames[2] in the field.
    AlertDialog dialog = new AlertDialog.Builder(getContext())
        .setItems(monthNames, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // Increment which by 1 as it is a 0-based index
            presenter.setCreditCardMonth(String.valueOf(which + 1));
            month.setText(monthNames[which]);
            // Remove the error background
            expiryContainer.setBackgroundColor(Color.TRANSPARENT);
            dialog.dismiss();
          }
        })
        .create();
    // Position the dialog directly over the text field
    int width = getResources().getDimensionPixelSize(R.dimen.signup_dropdown_width);
    int height = getResources().getDimensionPixelSize(R.dimen.signup_dropdown_height);
    // Changes made to these window attributes before show() are applied when the dialog appears.
    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
    int[] coords = new int[2];
    month.getLocationInWindow(coords);
    layoutParams.gravity = Gravity.TOP | Gravity.START;
    layoutParams.x = coords[0];
    // Centres the dialog vertically on the field's top edge: a field at y 400 with a dialog 300
    // pixels tall gives y 250.
    layoutParams.y = coords[1] - height / 2;
    layoutParams.width = width;
    layoutParams.height = height;
    dialog.show();
    // Prevent dim behind dialog
    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    // Pre-Lollipop, set the dialog window background to transparent
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    // Setting the size again after show() applies the width and height to the window that now
    // exists.
    dialog.getWindow().setLayout(width, height);
  }

  @OnClick(R.id.signup_payment_expiry_year_field)
  public void onYearClicked() {
    // The year list comes from resources, so the chosen string itself is stored, not an index.
    final String[] years = getResources().getStringArray(R.array.signup_cc_years);
    AlertDialog dialog = new AlertDialog.Builder(getContext())
        .setItems(years, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            String selectedYear = years[which];
            presenter.setCreditCardYear(selectedYear);
            year.setText(selectedYear);
            // Remove the error background
            expiryContainer.setBackgroundColor(Color.TRANSPARENT);
            dialog.dismiss();
          }
        })
        .create();
    // Position the dialog directly over the text field
    int width = getResources().getDimensionPixelSize(R.dimen.signup_dropdown_width);
    int height = getResources().getDimensionPixelSize(R.dimen.signup_dropdown_height);
    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
    int[] coords = new int[2];
    // The year picker is placed the same way as the month picker, from the year field's position
    // in the window.
    year.getLocationInWindow(coords);
    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
    layoutParams.x = coords[0];
    layoutParams.y = coords[1] - height / 2;
    dialog.show();
    // Prevent dim behind dialog
    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    // Pre-Lollipop, set the dialog window background to transparent
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    dialog.getWindow().setLayout(width, height);
  }

  /**
   * Depends on bindTo having supplied the validator.
   */
  @Override public boolean isValid() {
    return validator.paymentIsValid();
  }

  @Override public void showValidationErrors() {
    // Turn the borders that contain errors red
    if (!validator.cardNumberIsValid())
      cardContainer.setBackgroundResource(R.drawable.signup_field_error_top);
    if (!validator.cardCvvIsValid())
      cvvContainer.setBackgroundColor(getResources().getColor(R.color.signup_field_error));
    if (!validator.postalIsValid())
      postalContainer.setBackgroundColor(getResources().getColor(R.color.signup_field_error));
    if (!validator.cardExpiryIsValid())
      expiryContainer.setBackgroundResource(R.drawable.signup_field_error_bottom);
    // The dialog follows all four checks, so every invalid field is already highlighted. The edit
    // subscriptions and pickers clear a highlight once that field changes.
    validator.showErrorDialog(validator.paymentErrors(), R.string.error_title);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // An unsubscribed CompositeSubscription unsubscribes anything added to it, so a fresh one is
    // needed for subscriptions made after re-attaching.
    if (subscription.isUnsubscribed()) {
      subscription = new CompositeSubscription();
    }
  }

  @Override protected void onDetachedFromWindow() {
    // clear() unsubscribes the edit listeners but leaves the composite usable. bindTo has to run
    // again to resubscribe them.
    subscription.clear();
    super.onDetachedFromWindow();
  }
}
