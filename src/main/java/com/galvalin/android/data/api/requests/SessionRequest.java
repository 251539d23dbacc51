/*
 * Holds the login credentials, which SessionRequestSerializer writes as username and password.
 */
package com.galvalin.android.data.api.requests;

public class SessionRequest {
    public String email;
    public String password;

    public SessionRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
