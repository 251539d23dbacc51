// Stand-in for the Braintree payment client, a billing service that is not rebuilt here. It hands
// out a nonce for any card and records whether that nonce is approved; it declines every card
// unless a test's own call to setApproving(true) says otherwise. The backend replacement asks it
// whether a nonce is approved before it enrolls an account.
package com.braintreepayments.api;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Braintree {
    private static volatile boolean approving = false;
    private static final Map<String, Boolean> NONCES = new ConcurrentHashMap<>();

    private Braintree() {
    }

    /** For tests only. */
    public static void setApproving(boolean approve) {
        approving = approve;
    }

    public static String tokenize(String clientToken, String number, String cvv, String month,
                                  String year, String postal) {
        if (clientToken == null) {
            throw new IllegalStateException("No client token");
        }
        String nonce = UUID.randomUUID().toString();
        // Card fields are ignored, and approval comes from the approving flag, whereas Braintree's
        // gateway checks the card itself.
        NONCES.put(nonce, approving);
        return nonce;
    }

    public static boolean isApproved(String nonce) {
        return nonce != null && Boolean.TRUE.equals(NONCES.get(nonce));
    }
}
