/*
 * Validates a paid signup by joining a plan check with the card checks. The card checks are
 * delegated to a PaidConversionPaymentValidator built over the same presenter. isValid needs both
 * to pass. errors lists payment messages first, then adds the plan message when no usable plan is
 * chosen. The card-level methods only forward, so the per-field rules live in one place.
 */
package com.galvalin.android.data.models.misc;

import android.content.Context;

import com.galvalin.android.R;
import com.galvalin.android.data.models.presenters.PaidConversionPresenter;

import java.util.Arrays;
import java.util.List;

public class PaidConversionValidator extends Validator {
    private final PaidConversionPresenter presenter;
    private final PaidConversionPaymentValidator paymentValidator;

    public PaidConversionValidator(Context context, PaidConversionPresenter presenter) {
        super(context);
        this.presenter = presenter;
        this.paymentValidator = new PaidConversionPaymentValidator(context, presenter);
    }

    @Override
    public boolean isValid() {
        return planIsValid() && paymentIsValid();
    }

    public List<String> errors() {
        // paymentErrors returns a new ArrayList, which is why addAll works on it here. The list
        // from planErrors is fixed-size.
        List<String> errors = paymentErrors();
        if (!planIsValid()) errors.addAll(planErrors());
        return errors;
    }

    public boolean planIsValid() {
        // A plan must be selected and have a non-negative remoteId. So remoteId 0 passes, while -1
        // fails.
        return presenter.plan() != null && presenter.plan().remoteId >= 0;
    }

    public List<String> planErrors() {
        return Arrays.asList(getString(R.string.signup_plan_presence_validation));
    }

    /**
     * Checks presence only. This check is part of neither isValid nor errors, so callers must test
     * it on its own.
     */
    public boolean billingPeriodIsValid() {
        return valuePresent(presenter.billingPeriod());
    }

    public boolean paymentIsValid() {
        return paymentValidator.isValid();
    }

    public boolean cardNumberIsValid() {
        return paymentValidator.cardNumberIsValid();
    }

    public boolean cardCvvIsValid() {
        return paymentValidator.cardCvvIsValid();
    }

    public boolean postalIsValid() {
        return paymentValidator.postalIsValid();
    }

    public boolean cardExpiryIsValid() {
        return paymentValidator.cardExpiryIsValid();
    }

    public List<String> paymentErrors() {
        return paymentValidator.paymentErrors();
    }

}
