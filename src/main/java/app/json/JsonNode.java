package app.json;

/** Stands for kotlinx.serialization.json.JsonElement, as {@link JsonElement} does; x4.m_2 is one. */
public interface JsonNode {
    kotlinx.serialization.json.JsonElement real();
}
