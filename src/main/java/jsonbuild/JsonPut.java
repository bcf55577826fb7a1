package jsonbuild;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementBuildersKt;

/**
 * Stands for kotlinx.serialization.json.JsonElementBuildersKt: putString and putNumber are
 * put(builder, key, String) and put(builder, key, Number).
 */
public final class JsonPut {
    private JsonPut() {}

    public static JsonElement putString(json.ObjectBuilder builder, String key, String value) {
        return JsonElementBuildersKt.put(builder.real, key, value);
    }

    public static JsonElement putNumber(json.ObjectBuilder builder, String key, Number value) {
        return JsonElementBuildersKt.put(builder.real, key, value);
    }
}
