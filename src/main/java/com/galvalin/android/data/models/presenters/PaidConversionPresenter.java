/*
 * Mutable holder for checkout form state. The plan, billing period, payment method and raw card
 * fields are filled in through setters, and card() packages the card fields into a CreditCard. The
 * nonce is stored and read on its own and is not part of card().
 */
package com.galvalin.android.data.models.presenters;

import com.galvalin.android.data.api.payment.CreditCard;
import com.galvalin.android.data.models.misc.Plan;

public class PaidConversionPresenter {

    /**
     * The plan chosen for the conversion; it stays null until setPlan is called.
     */
    private Plan plan;
    private String billingPeriod;
    /**
     * Defaults to card payment until setPaymentMethod replaces it.
     */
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
     * Builds a new CreditCard on each call from the current field values. The number is passed as
     * it is, while the other fields go through valueOrNull, so a field that was never set reaches
     * the builder as null.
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
     * String.valueOf on a null Object would give the text "null"; checking for null first keeps
     * absent values null.
     */
    private String valueOrNull(Object value) {
        return value != null ? String.valueOf(value) : null;
    }

}
