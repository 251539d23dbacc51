/*
 * Pairs the push token with a fixed platform value. A null token is sent as given.
 */
package com.galvalin.android.data.api.requests;

/**
 * Registers this device's push token with the backend.
 */
public class DeviceRegistrationRequest {
    public String token;
    public String platform = "android";

    public DeviceRegistrationRequest(String token) {
        this.token = token;
    }
}
