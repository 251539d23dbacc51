/*
 * Wraps the blocking tokenize call in an Observable. The call runs only when someone subscribes,
 * on whatever scheduler the subscriber chooses, and the Observable emits the single nonce.
 */
package com.galvalin.android.data.api.payment;

import com.braintreepayments.api.Braintree;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Tokenizes the card with Braintree.
 */
public class BraintreeNonceProvider implements NonceProvider {
    @Override
    public Observable<String> nonceFor(final String clientToken, final CreditCard card) {
        return Observable.fromCallable(new Callable<String>() {
            @Override public String call() {
                // Any exception from tokenize reaches the subscriber through onError instead of
                // being thrown to the caller.
                return Braintree.tokenize(clientToken, card.number(), card.cvv(), card.month(),
                        card.year(), card.postal());
            }
        });
    }
}
