/*
 * Adds a string entry under key to a JsonObjectBuilder through the library's put extension, so
 * Java code can call it as a plain static method.
 */
package jsonbuild;

import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObjectBuilder;

/** Stands for kotlinx.serialization.json.JsonElementBuildersKt's put(builder, key, String). */
public final class JsonBuilders {
    private JsonBuilders() {}

    public static void put(JsonObjectBuilder builder, String key, String value) {
        JsonElementBuildersKt.put(builder, key, value);
    }
}
