/*
 * BraintreeNonceProvider implements this, and CreditCardNonceHandler fetches the client token and
 * then calls it.
 */
package com.galvalin.android.data.api.payment;

import rx.Observable;

/**
 * Turns a card into a payment-method nonce with the payment service, given the client token that
 * the backend hands out.
 */
public interface NonceProvider {
    Observable<String> nonceFor(String clientToken, CreditCard card);
}
