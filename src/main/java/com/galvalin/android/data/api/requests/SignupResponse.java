/*
 * Declares no fields, so Gson ignores every field in the reply body.
 */
package com.galvalin.android.data.api.requests;

public class SignupResponse {
}
