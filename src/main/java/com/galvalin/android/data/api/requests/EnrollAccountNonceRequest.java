/*
 * Builds the nonce-based enrollment request from a PaidConversionPresenter, taking the plan and
 * billing period from the presenter and the payment nonce from the caller.
 */
package com.galvalin.android.data.api.requests;

import com.galvalin.android.data.models.presenters.PaidConversionPresenter;

public class EnrollAccountNonceRequest implements EnrollAccountRequest {
    public String paymentMethod = "credit_card";
    public long planId;
    public String billingPeriod;
    public String paymentMethodNonce;


    public static EnrollAccountNonceRequest forPresenter(PaidConversionPresenter presenter, String nonce) {
        EnrollAccountNonceRequest request = new EnrollAccountNonceRequest();
        // As in the card request, planId stays 0 when the presenter has no plan.
        if (presenter.plan() != null) {
            request.planId = presenter.plan().remoteId;
        }
        request.billingPeriod = presenter.billingPeriod();
        request.paymentMethodNonce = nonce;

        return request;
    }
}
