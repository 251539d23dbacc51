/*
 * Builds the card-payment enrollment request from a PaidConversionPresenter. It copies the chosen
 * plan, the billing period and the presenter's card fields into public fields, and parses the
 * card's numeric strings into ints along the way.
 */
package com.galvalin.android.data.api.requests;

import com.galvalin.android.data.api.payment.CreditCard;
import com.galvalin.android.data.models.presenters.PaidConversionPresenter;

public class EnrollAccountCCRequest implements EnrollAccountRequest{
    public String paymentMethod = "credit_card";
    public long planId;
    public String billingPeriod;

    public String creditCardNumber;
    public int creditCardCvv;
    public int creditCardMonth;
    public int creditCardYear;
    public int postalCode;
    public String creditCardNonce;


    public static EnrollAccountCCRequest forPresenter(PaidConversionPresenter presenter) {
        EnrollAccountCCRequest request = new EnrollAccountCCRequest();
        // With no plan selected, planId keeps its default of 0.
        if (presenter.plan() != null) {
            request.planId = presenter.plan().remoteId;
        }
        request.billingPeriod = presenter.billingPeriod();

        // The presenter must supply a card here; a null card fails on the next line.
        CreditCard creditCard = presenter.card();
        request.creditCardNumber = creditCard.number();
        // Integer.valueOf throws NumberFormatException on null or non-digit text, and leading
        // zeros are lost, so a postal "07030" is stored as 7030.
        request.creditCardCvv = Integer.valueOf(creditCard.cvv());
        request.creditCardMonth = Integer.valueOf(creditCard.month());
        request.creditCardYear = Integer.valueOf(creditCard.year());
        request.postalCode = Integer.valueOf(creditCard.postal());

        return request;
    }
}
