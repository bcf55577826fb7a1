/*
 * Makes JSON primitives from a string or a number through the serialization library's
 * JsonPrimitive factories.
 */
package json;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

/** Stands for kotlinx.serialization.json.JsonElementKt's JsonPrimitive factories. */
public final class JsonValues {
    private JsonValues() {}

    public static JsonPrimitive ofString(String value) {
        return JsonElementKt.JsonPrimitive(value);
    }

    public static JsonPrimitive ofNumber(Number value) {
        return JsonElementKt.JsonPrimitive(value);
    }
}
