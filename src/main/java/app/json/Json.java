package app.json;

import kotlinx.serialization.json.JsonElement;

/**
 * Stands for kotlinx.serialization.json.Json: every Json of the project (x4.r_2) is one.
 * parseToJsonElement hands on to the real Json.
 */
public interface Json {
    kotlinx.serialization.json.Json real();

    default JsonElement parseToJsonElement(String string) {
        return real().parseToJsonElement(string);
    }
}
