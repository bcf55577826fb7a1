/*
 * Accessors and JsonPrimitive factories forwarded to kotlinx.serialization's JsonElementKt. The
 * casting accessors throw IllegalArgumentException when the element is of another kind, while the
 * OrNull ones give null instead.
 */
package app.json;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Stands for kotlinx.serialization.json.JsonElementKt: asJsonArray and jsonArray are jsonArray,
 * asJsonObject jsonObject, asJsonPrimitive jsonPrimitive, asLong long, asBoolean booleanOrNull,
 * contentOrNull contentOrNull, and jsonPrimitive, jsonNumber, jsonBoolean the JsonPrimitive
 * factories.
 */
public final class JsonElementKt {
    private JsonElementKt() {}

    /**
     * asJsonArray and jsonArray make the same call, and either throws on an object or a primitive.
     */
    public static JsonArray asJsonArray(JsonElement element) {
        return kotlinx.serialization.json.JsonElementKt.getJsonArray(element);
    }

    public static JsonArray jsonArray(JsonElement element) {
        return kotlinx.serialization.json.JsonElementKt.getJsonArray(element);
    }

    public static JsonObject asJsonObject(JsonElement element) {
        return kotlinx.serialization.json.JsonElementKt.getJsonObject(element);
    }

    public static JsonPrimitive asJsonPrimitive(JsonElement element) {
        return kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(element);
    }

    /**
     * Reads the primitive's content as a number, so content that is not a whole number throws
     * NumberFormatException.
     */
    public static long asLong(JsonPrimitive primitive) {
        return kotlinx.serialization.json.JsonElementKt.getLong(primitive);
    }

    /**
     * Gives null rather than throwing when the content is not a boolean, and also for JSON null.
     */
    public static Boolean asBoolean(JsonPrimitive primitive) {
        return kotlinx.serialization.json.JsonElementKt.getBooleanOrNull(primitive);
    }

    /**
     * Gives null for JSON null, and the content text for any other primitive.
     */
    public static String contentOrNull(JsonPrimitive primitive) {
        return kotlinx.serialization.json.JsonElementKt.getContentOrNull(primitive);
    }

    /**
     * A null argument gives JSON null, not an empty string or an exception.
     */
    public static JsonPrimitive jsonPrimitive(String value) {
        return kotlinx.serialization.json.JsonElementKt.JsonPrimitive(value);
    }

    public static JsonPrimitive jsonNumber(Number value) {
        return kotlinx.serialization.json.JsonElementKt.JsonPrimitive(value);
    }

    public static JsonPrimitive jsonBoolean(Boolean value) {
        return kotlinx.serialization.json.JsonElementKt.JsonPrimitive(value);
    }
}
