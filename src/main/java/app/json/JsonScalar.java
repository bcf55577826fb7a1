package app.json;

/** Stands for kotlinx.serialization.json.JsonPrimitive (x4.D_2 is one): text() is getContent. */
public interface JsonScalar extends JsonElement, JsonNode {
    String text();

    boolean isString();
}
