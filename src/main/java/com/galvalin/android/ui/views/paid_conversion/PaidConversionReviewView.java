/*
 * Shows a read-only summary of the conversion: the chosen plan as a selected card, followed by the
 * entered payment details as text. bindTo copies every value from the presenter in one pass, so it
 * must be called after inflation and after the presenter holds a plan and payment data. Later
 * changes to the presenter appear only after another bindTo. Validity and error display cover the
 * whole form through the validator's full check.
 */
package com.galvalin.android.ui.views.paid_conversion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.data.models.misc.PaidConversionValidator;
import com.galvalin.android.data.models.presenters.PaidConversionPresenter;
import com.galvalin.android.util.CreditCardHelper;

public class PaidConversionReviewView extends ScrollView implements PaidConversionView {

  @InjectView(R.id.signup_plan_card) PlanCardView planCard;
  @InjectView(R.id.signup_payment_cc_field) TextView number;
  @InjectView(R.id.signup_payment_cvv_field) TextView cvv;
  @InjectView(R.id.signup_payment_postal_field) TextView postal;
  @InjectView(R.id.signup_payment_expiry_month_field) TextView month;
  @InjectView(R.id.signup_payment_expiry_year_field) TextView year;

  final String[] monthNames = getResources().getStringArray(R.array.signup_cc_months);

  private PaidConversionPresenter presenter;
  private PaidConversionValidator validator;

  public PaidConversionReviewView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
  }

  @Override public void bindTo(PaidConversionPresenter presenter, PaidConversionValidator validator) {
    this.presenter = presenter;
    this.validator = validator;
    getResources();

    // The card is always shown as selected because it stands for the plan already chosen.
    planCard.bind(presenter.plan());
    planCard.setSelected();

    // Only the card number is passed through CreditCardHelper.formatted; the other values are
    // shown as the presenter returns them.
    number.setText(CreditCardHelper.formatted(presenter.creditCardNumber()));
    cvv.setText(presenter.creditCardCvv());
    postal.setText(presenter.postalCode());
    month.setText(presenter.creditCardMonth());
    year.setText(presenter.creditCardYear());
  }

  @Override public boolean isValid() {
    // Unlike the plan step, this uses the validator's overall check and its full error list.
    return validator.isValid();
  }

  @Override public void showValidationErrors() {
    validator.showErrorDialog(validator.errors(), R.string.error_title);
  }

}
