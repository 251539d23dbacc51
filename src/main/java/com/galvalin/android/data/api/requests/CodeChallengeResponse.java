/*
 * Reports whether the checked submission earned a badge.
 */
package com.galvalin.android.data.api.requests;

public class CodeChallengeResponse {
    public boolean badgeEarned;
}
