/*
 * Turns a track-progress JSON object into a TrackProgress: two arrays of [type, id] pairs are
 * grouped into id-to-types maps, a plain id array fills completedStageIds, and the remaining
 * scalar fields are copied across. Every key read here is required; a missing key yields null from
 * Gson and the following call throws, so the payload must carry all of them.
 */
package com.galvalin.android.data.api.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.galvalin.android.data.models.core.TrackProgress;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TrackProgressGsonDeserializer implements JsonDeserializer<TrackProgress>
{
    @Override
    public TrackProgress deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        JsonObject jsonObject = json.getAsJsonObject();
        TrackProgress progress = new TrackProgress();

        // Each element is a two-item array, type first and then id; e.g. [["Video",5],["Quiz",5]]
        // leaves completedSteps mapping 5 to ["Video","Quiz"], since one id can appear with
        // several types.
        for (JsonElement element : jsonObject.getAsJsonArray("completed_steps"))
        {
            JsonArray jsonPair = element.getAsJsonArray();
            String type = jsonPair.get(0).getAsString();
            long id = jsonPair.get(1).getAsLong();
            List<String> completedIdTypes = progress.completedSteps.get(id);
            if (completedIdTypes == null)
            {
                completedIdTypes = new ArrayList<>();
            }
            completedIdTypes.add(type);
            // The put is what stores a newly created list; for an existing list it just re-stores
            // the same reference.
            progress.completedSteps.put(id, completedIdTypes);
        }

        // Same pairing and grouping as completed_steps, applied to activities.
        for (JsonElement element : jsonObject.getAsJsonArray("completed_activities"))
        {
            JsonArray jsonPair = element.getAsJsonArray();
            String type = jsonPair.get(0).getAsString();
            long id = jsonPair.get(1).getAsLong();
            List<String> completedIdTypes = progress.completedActivities.get(id);
            if (completedIdTypes == null)
            {
                completedIdTypes = new ArrayList<>();
            }
            completedIdTypes.add(type);
            progress.completedActivities.put(id, completedIdTypes);
        }

        for (JsonElement element : jsonObject.get("completed_stage_ids").getAsJsonArray())
        {
            progress.completedStageIds.add(element.getAsLong());
        }

        // A JSON null in any of these fields is a JsonNull, whose getAs methods throw, so a null
        // value aborts deserialization.
        progress.trackId = jsonObject.get("track_id").getAsLong();
        progress.progress = jsonObject.get("progress").getAsBoolean();
        progress.completed = jsonObject.get("completed").getAsBoolean();
        progress.minutesRemaining = jsonObject.get("minutes_remaining").getAsInt();
        progress.nextStepId = jsonObject.get("next_step_id").getAsLong();
        progress.nextStepType = jsonObject.get("next_step_type").getAsString();
        progress.nextActivityId = jsonObject.get("next_activity_id").getAsLong();
        progress.nextActivityType = jsonObject.get("next_activity_type").getAsString();
        progress.nextSyllabusId = jsonObject.get("next_syllabus_id").getAsInt();
        progress.nextSyllabiStepType = jsonObject.get("next_syllabi_step_type").getAsString();
        progress.nextSyllabiStepId = jsonObject.get("next_syllabi_step_id").getAsInt();
        progress.currentVersionId = jsonObject.get("current_version_id").getAsLong();
        return progress;
    }
}
