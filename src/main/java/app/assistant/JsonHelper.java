/*
 * Lenient readers for JSON held in a string. parseObject yields a JsonObject or null instead of
 * throwing on unsuitable input. getString takes a string field from such an object and gives null
 * when the field is absent or of another type.
 */
package app.assistant;

import app.json.JsonFactory;

import com.dalvitor.pyblock.data.net.ValueTransform;

import kotlin.Result;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class JsonHelper {
    public static final Json jsonParser = JsonFactory.create(new ValueTransform(24));

    public static JsonObject parseObject(String input) {
        String trimmed = StringsKt.trim(input).toString();
        // Only text that begins with '{' and ends with '}' after trimming reaches the parser, so
        // "[1]" or "ok {}" give null at once.
        if (StringsKt.startsWith(trimmed, "{", false) && StringsKt.endsWith(trimmed, "}", false)) {
            Object result;
            try {
                JsonElement element = jsonParser.parseToJsonElement(trimmed);
                result = element instanceof JsonObject ? (JsonObject) element : null;
            } catch (Throwable t) {
                result = a.a_2.q(t);
            }
            if (result instanceof Result.Failure) result = null;
            return (JsonObject) result;
        }
        return null;
    }

    public static String getString(String key, JsonObject jsonObject) {
        String content;
        JsonElement value = (JsonElement) jsonObject.get(key);
        JsonPrimitive primitive = value instanceof JsonPrimitive ? (JsonPrimitive) value : null;
        if (primitive != null) {
            // JSON numbers, booleans and null are primitives but not strings, so for {"a":1} the
            // key a gives null, as does a nested object.
            JsonPrimitive safePrimitive = primitive.isString() ? primitive : null;
            content = safePrimitive != null ? safePrimitive.getContent() : null;
        } else {
            content = null;
        }
        return content;
    }
}
