/*
 * Turns an error body into a flat list of messages. It accepts either an object holding an errors
 * key or the errors value on its own. That value can be an array of strings, an object mapping
 * field names to messages, or a single primitive.
 */
package com.galvalin.android.data.api.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.galvalin.android.data.api.requests.ErrorResponse;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Flattens the server's errors into messages: {"errors": {"email": ["has already been taken"]}}
 * gives "Email has already been taken"; a plain list of strings is kept as it is.
 */
public class ErrorResponseDeserializer implements JsonDeserializer<ErrorResponse> {
    @Override
    public ErrorResponse deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        ErrorResponse response = new ErrorResponse();
        // Any other object without an errors key gives null here, so the result is an empty list.
        // An array or primitive at the top level is taken as the errors value itself.
        JsonElement errors = json.isJsonObject() ? json.getAsJsonObject().get("errors") : json;
        if (errors == null || errors.isJsonNull()) {
            return response;
        }
        if (errors.isJsonArray()) {
            for (JsonElement message : errors.getAsJsonArray()) {
                response.errors.add(message.getAsString());
            }
        } else if (errors.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : errors.getAsJsonObject().entrySet()) {
                // Field keys become labels, so first_name becomes "first name" and then "First
                // name".
                String name = field.getKey().replace('_', ' ');
                name = name.substring(0, 1).toUpperCase() + name.substring(1);
                // A single value is wrapped in a one-element array so both shapes go through the
                // same loop. For example, {"password": "is too short"} gives "Password is too
                // short".
                JsonArray messages = field.getValue().isJsonArray()
                        ? field.getValue().getAsJsonArray() : new JsonArray();
                if (!field.getValue().isJsonArray()) {
                    messages.add(field.getValue());
                }
                for (JsonElement message : messages) {
                    response.errors.add(name + " " + message.getAsString());
                }
            }
        } else {
            // A bare top-level string becomes the only message.
            response.errors.add(errors.getAsString());
        }
        return response;
    }
}
