/*
 * Chains two steps into one Observable: the backend's paymentToken call, then the NonceProvider
 * with that response's client token. The caller receives the nonce, or an error from either step.
 */
package com.galvalin.android.data.api.payment;

import android.app.Application;

import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.api.requests.PaymentTokenResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * Gets a client token from the backend, then a nonce for the card from the payment service.
 */
public class CreditCardNonceHandler {
    private final Application app;
    private final ApiDelegate api;
    private final NonceProvider nonceProvider;

    public CreditCardNonceHandler(Application app, ApiDelegate api, NonceProvider nonceProvider) {
        this.app = app;
        this.api = api;
        this.nonceProvider = nonceProvider;
    }

    public Observable<String> obtainNonce(final CreditCard card) {
        // flatMap starts the provider only after the token response arrives. If paymentToken
        // fails, nonceFor is never called.
        return api.paymentToken().flatMap(new Func1<PaymentTokenResponse, Observable<String>>() {
            @Override public Observable<String> call(PaymentTokenResponse response) {
                // A null clientToken is passed on unchanged.
                return nonceProvider.nonceFor(response.clientToken, card);
            }
        });
    }
}
