/*
 * The factory hands off to EnrollAccountNonceRequest, so callers build the body from a presenter
 * and a card nonce without naming that class.
 */
package com.galvalin.android.data.api.requests;

import com.galvalin.android.data.models.presenters.PaidConversionPresenter;

/**
 * The body of PUT /api/account/enroll.
 */
public interface EnrollAccountRequest {

    static EnrollAccountRequest forPresenter(PaidConversionPresenter presenter, String nonce) {
        return EnrollAccountNonceRequest.forPresenter(presenter, nonce);
    }
}
