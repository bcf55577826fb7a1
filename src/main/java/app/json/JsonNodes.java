/*
 * Each accessor unwraps the node to its library element and applies the library accessor.
 * asPrimitive and asRecord then pass the result to x4.m_2.of and cast what it returns.
 */
package app.json;

import kotlinx.serialization.json.JsonElementKt;

/**
 * Stands for kotlinx.serialization.json.JsonElementKt's accessors: asPrimitive is jsonPrimitive,
 * asRecord jsonObject, asInt int.
 */
public final class JsonNodes {
    private JsonNodes() {}

    public static JsonScalar asPrimitive(JsonNode node) {
        return (JsonScalar) x4.m_2.of(JsonElementKt.getJsonPrimitive(node.real()));
    }

    public static JsonRecord asRecord(JsonNode node) {
        return (JsonRecord) x4.m_2.of(JsonElementKt.getJsonObject(node.real()));
    }

    /**
     * Throws when the primitive's content is not an int.
     */
    public static int asInt(JsonScalar scalar) {
        return JsonElementKt.getInt(JsonElementKt.getJsonPrimitive(scalar.real()));
    }
}
