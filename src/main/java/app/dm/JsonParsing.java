/*
 * Holds one shared Json instance that skips unknown keys, plus parseObject, which returns the
 * parsed JsonObject, or null for null input, malformed JSON or a top level that is not an object.
 */
package app.dm;

import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonObject;

public abstract class JsonParsing {
    public static final Json json = JsonKt.Json(Json.Default, builder -> {
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    });

    public static final JsonObject parseObject(String str) {
        try {
            if (str == null) {
                return null;
            }
            return JsonElementKt.getJsonObject(json.parseToJsonElement(str));
        } catch (Throwable th) {
            return null;
        }
    }
}
