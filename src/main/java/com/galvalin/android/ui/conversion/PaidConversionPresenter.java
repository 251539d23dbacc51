/*
 * Holds the user's plan, billing choices and card details in mutable fields with plain getters and
 * setters, and turns the card fields into a CreditCard on request. paymentMethod starts as
 * "credit_card", and every other field stays null until set.
 */
package com.galvalin.android.ui.conversion;

import com.galvalin.android.data.api.payment.CreditCard;
import com.galvalin.android.data.models.misc.Plan;

public class PaidConversionPresenter {
    private Plan plan;

    private String billingPeriod;
    private String paymentMethod = "credit_card";
    private String creditCardNonce;
    private String creditCardNumber;
    private String creditCardMonth;
    private String creditCardYear;
    private String creditCardCvv;
    private String postalCode;

    public Plan plan() {
        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    /**
     * Builds a fresh CreditCard from the current field values on each call. The number goes in
     * unchanged, while cvv, month, year and postal code pass through valueOrNull, so an unset
     * field stays null rather than becoming text.
     */
    public CreditCard card() {
        return new CreditCard.Builder()
                .number(creditCardNumber())
                .cvv(valueOrNull(creditCardCvv()))
                .month(valueOrNull(creditCardMonth()))
                .year(valueOrNull(creditCardYear()))
                .postal(valueOrNull(postalCode()))
                .build();
    }

    public String billingPeriod() {
        return billingPeriod;
    }

    public void setBillingPeriod(String billingPeriod) {
        this.billingPeriod = billingPeriod;
    }

    public String paymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String creditCardNonce() {
        return creditCardNonce;
    }

    public void setCreditCardNonce(String creditCardNonce) {
        this.creditCardNonce = creditCardNonce;
    }

    public String creditCardNumber() {
        return creditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public String creditCardMonth() {
        return creditCardMonth;
    }

    public void setCreditCardMonth(String creditCardMonth) {
        this.creditCardMonth = creditCardMonth;
    }

    public String creditCardYear() {
        return creditCardYear;
    }

    public void setCreditCardYear(String creditCardYear) {
        this.creditCardYear = creditCardYear;
    }

    public String creditCardCvv() {
        return creditCardCvv;
    }

    public void setCreditCardCvv(String creditCardCvv) {
        this.creditCardCvv = creditCardCvv;
    }

    public String postalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * String.valueOf on a null Object returns the four-letter text "null"; checking first keeps
     * null as null, while a set value such as "07" comes back as "07".
     */
    private String valueOrNull(Object value) {
        return value != null ? String.valueOf(value) : null;
    }
}
