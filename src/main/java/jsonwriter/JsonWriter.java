/*
 * Puts string or number entries into a JsonObjectBuilder under key through the library's put
 * extensions, one static call per type.
 */
package jsonwriter;

import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObjectBuilder;

/** Stands for kotlinx.serialization.json.JsonElementBuildersKt's put(builder, key, value). */
public final class JsonWriter {
    private JsonWriter() {}

    public static void putString(JsonObjectBuilder builder, String key, String value) {
        // The element the key held before, which put returns, is dropped here; writing the same
        // key again replaces its value.
        JsonElementBuildersKt.put(builder, key, value);
    }

    public static void putNumber(JsonObjectBuilder builder, String key, Number value) {
        JsonElementBuildersKt.put(builder, key, value);
    }
}
