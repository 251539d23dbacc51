/*
 * CreditCardNonceHandler fetches this before asking the NonceProvider for a nonce.
 */
package com.galvalin.android.data.api.requests;

/**
 * The client token that the payment service takes to turn a card into a nonce.
 */
public class PaymentTokenResponse {
    public String clientToken;
}
