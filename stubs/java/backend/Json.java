// Stand-in for the app's REST backend, which can't be had here: small helpers to build and read
// the JSON it serves and receives (Gson's tree model, nulls kept so every key is present).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Collection;

/**
 * Builds Gson trees from alternating key and value arguments, turning null into JSON null and
 * collections into arrays. Reads fields leniently: a missing or null key gives null, the fallback,
 * false, an empty array or null. GSON writes nulls, so every key appears.
 */
final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private Json() { }

    /** An object from key, value pairs: o("id", 1, "title", "Intro"). */
    static JsonObject o(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) object.add((String) keysAndValues[i], el(keysAndValues[i + 1]));
        return object;
    }

    static JsonElement el(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (!(value instanceof Collection)) return new JsonPrimitive(value.toString());
        JsonArray array = new JsonArray();
        for (Object item : (Collection<?>) value) array.add(el(item));
        return array;
    }

    /** The request body as an object; an empty body is {}. */
    static JsonObject parse(String text) {
        if (text == null || text.trim().isEmpty()) return new JsonObject();
        JsonElement element = JsonParser.parseString(text);
        if (!element.isJsonObject()) throw State.error(400, "Expected a JSON object");
        return element.getAsJsonObject();
    }

    private static JsonElement get(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value;
    }

    static String str(JsonObject object, String key) { return get(object, key) == null ? null : get(object, key).getAsString(); }

    static long num(JsonObject object, String key, long fallback) {
        return get(object, key) == null ? fallback : get(object, key).getAsLong();
    }

    static boolean bool(JsonObject object, String key) { return get(object, key) != null && get(object, key).getAsBoolean(); }

    static JsonArray arr(JsonObject object, String key) {
        JsonElement value = get(object, key);
        return value == null || !value.isJsonArray() ? new JsonArray() : value.getAsJsonArray();
    }

    static JsonObject obj(JsonObject object, String key) {
        JsonElement value = get(object, key);
        return value == null || !value.isJsonObject() ? null : value.getAsJsonObject();
    }
}
