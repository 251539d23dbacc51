/*
 * Writes a SessionRequest as an OAuth password grant. The email becomes the username, and only
 * these three properties are written.
 */
package com.galvalin.android.data.api.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.galvalin.android.data.api.requests.SessionRequest;

import java.lang.reflect.Type;

/**
 * The body of POST /oauth/token: an OAuth password grant.
 */
public class SessionRequestSerializer implements JsonSerializer<SessionRequest> {
    @Override
    public JsonElement serialize(SessionRequest request, Type typeOfSrc,
            JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        // The grant type is fixed, so every body this serializer builds is a password grant.
        object.addProperty("grant_type", "password");
        object.addProperty("username", request.email);
        object.addProperty("password", request.password);
        return object;
    }
}
