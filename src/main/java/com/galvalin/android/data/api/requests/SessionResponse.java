/*
 * Holds the access token returned for a login request.
 */
package com.galvalin.android.data.api.requests;

public class SessionResponse {
    public String accessToken;
}
