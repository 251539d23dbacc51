/*
 * Builds a new Gson on each call that maps Java field names to snake_case JSON keys, such as
 * userName to user_name, and registers custom adapters to read Step and to write SessionRequest.
 */
package com.galvalin.android.util;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galvalin.android.data.api.gson.SessionRequestSerializer;
import com.galvalin.android.data.api.gson.StepItemGsonDeserializer;
import com.galvalin.android.data.api.requests.SessionRequest;
import com.galvalin.android.data.models.core.Step;

public class JSONHelper{
    public static Gson gson(){
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(Step.class, new StepItemGsonDeserializer())
                .registerTypeAdapter(SessionRequest.class, new SessionRequestSerializer())
                .create();
    }
}
