/*
 * Checks the card details that a PaidConversionPresenter currently holds and turns each failure
 * into a localized message. Each errorsFor method reads fresh values from the presenter and
 * returns either an empty list or exactly one message. Each matching IsValid method only tests
 * that list for emptiness. paymentErrors joins the four checks in a fixed order: number, CVV,
 * postal code, expiry. Nothing is cached, so every call reflects the presenter's current input.
 */
package com.galvalin.android.data.models.misc;

import android.content.Context;
import android.text.TextUtils;

import com.galvalin.android.R;
import com.galvalin.android.data.models.presenters.PaidConversionPresenter;
import com.galvalin.android.util.CreditCardHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PaidConversionPaymentValidator extends Validator {
    private final PaidConversionPresenter presenter;

    public PaidConversionPaymentValidator(Context context, PaidConversionPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public boolean isValid() {
        // Builds the full error list just to test whether it is empty, so all four checks run on
        // every call.
        return paymentErrors().isEmpty();
    }

    public List<String> paymentErrors() {
        // A fresh ArrayList is needed because each per-field list is either Collections.emptyList
        // or a fixed-size Arrays.asList. PaidConversionValidator.errors appends to the returned
        // list.
        List<String> paymentErrors = new ArrayList<>();
        paymentErrors.addAll(errorsForCardNumber());
        paymentErrors.addAll(errorsForCardCvv());
        paymentErrors.addAll(errorsForPostal());
        paymentErrors.addAll(errorsForCardExpiry());
        return paymentErrors;
    }

    public boolean cardNumberIsValid() {
        return errorsForCardNumber().isEmpty();
    }

    public List<String> errorsForCardNumber() {
        // The && short-circuits, so validNumber is never called on an absent number.
        boolean cardNumberIsValid = valuePresent(presenter.creditCardNumber())
                && CreditCardHelper.validNumber(presenter.creditCardNumber());
        return cardNumberIsValid ? Collections.<String>emptyList() : Arrays.asList(getString(R.string.signup_card_number_validation));
    }

    public boolean cardCvvIsValid() {
        return errorsForCardCvv().isEmpty();
    }

    public List<String> errorsForCardCvv() {
        // The flag really means the CVV passes. A missing CVV clears it, and so does a length that
        // does not fit the card type inferred from the number. Because of that, changing the
        // number alone can turn a good CVV bad.
        boolean cardShouldHaveCvv = true;
        String cvv = presenter.creditCardCvv();
        if (!valuePresent(cvv)) {
            cardShouldHaveCvv = false;
        } else {
            CreditCardHelper.CardType cardType = CreditCardHelper.cardTypeFor(presenter.creditCardNumber());
            if (!CreditCardHelper.validCvvLength(cvv, cardType)) {
                cardShouldHaveCvv = false;
            }
        }
        return cardShouldHaveCvv ? Collections.<String>emptyList() : Arrays.asList(getString(R.string.signup_card_cvv_validation));
    }

    public boolean cardMonthIsValid() {
        // valuePresent and isDigitsOnly run before Integer.valueOf, so input such as an empty
        // value or "1a" is rejected before any parse is attempted.
        return valuePresent(presenter.creditCardMonth())
                && TextUtils.isDigitsOnly(presenter.creditCardMonth())
                && CreditCardHelper.validMonth(Integer.valueOf(presenter.creditCardMonth()));
    }

    public boolean cardYearIsValid() {
        // Follows the same order as the month check: presence, digits only, then the helper's year
        // rule on the parsed value.
        return valuePresent(presenter.creditCardYear())
                && TextUtils.isDigitsOnly(presenter.creditCardYear())
                && CreditCardHelper.validYear(Integer.valueOf(presenter.creditCardYear()));
    }

    public boolean cardExpiryIsValid() {
        return errorsForCardExpiry().isEmpty();
    }

    public List<String> errorsForCardExpiry() {
        // Both parts must be present before either is parsed. They are then judged together by
        // validMonthAndYear rather than separately.
        boolean cardExpiryIsValid = valuePresent(presenter.creditCardMonth())
                && valuePresent(presenter.creditCardYear())
                && CreditCardHelper.validMonthAndYear(
                Integer.valueOf(presenter.creditCardMonth()), Integer.valueOf(presenter.creditCardYear()));
        return cardExpiryIsValid ? Collections.<String>emptyList() : Arrays.asList(getString(R.string.signup_card_expiry_validation));
    }

    public boolean postalIsValid() {
        return errorsForPostal().isEmpty();
    }

    public List<String> errorsForPostal() {
        // Only presence is checked here; the postal code's format is not.
        return valuePresent(presenter.postalCode())
                ? Collections.<String>emptyList()
                : Arrays.asList(getString(R.string.signup_postal_validation));
    }
}
