/*
 * The caller fills the fields directly; nothing is checked before the request is built.
 */
package com.galvalin.android.data.api.requests;

/**
 * The sign-up form, sent to POST /api/subscriptions.
 */
public class SignupRequest {
    public String firstName;
    public String lastName;
    public String email;
    public String password;
    public String ageCheck;
}
