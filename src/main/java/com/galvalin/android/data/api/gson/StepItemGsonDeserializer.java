/*
 * Chooses the concrete Step class from the JSON's type field and has Gson read the whole object as
 * that class.
 */
package com.galvalin.android.data.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.galvalin.android.data.models.core.CodeChallenge;
import com.galvalin.android.data.models.core.Quiz;
import com.galvalin.android.data.models.core.Step;
import com.galvalin.android.data.models.core.Video;

import java.lang.reflect.Type;

/**
 * Reads a step as the subclass its "type" names, so stages hold savable Video, Quiz and
 * CodeChallenge models and keep their type.
 */
public class StepItemGsonDeserializer implements JsonDeserializer<Step> {
    @Override
    public Step deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        String type = object.has("type") ? object.get("type").getAsString() : null;
        // The quiz and code challenge types map to their own classes. A missing type key or any
        // other value falls back to Video.
        Class<? extends Step> cls = Step.QUIZ_TYPE.equals(type) ? Quiz.class
                : Step.CC_TYPE.equals(type) ? CodeChallenge.class : Video.class;
        Step step = context.deserialize(json, cls);
        // The subclass may leave type unset, so the string read above is copied in. When the key
        // was missing, type stays null.
        if (step.type == null) {
            step.type = type;
        }
        return step;
    }
}
