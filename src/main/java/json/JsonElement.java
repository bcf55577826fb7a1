package json;

/** Stands for kotlinx.serialization.json.JsonElement; x4.m_2 (each real element under a name) is one. */
public interface JsonElement {
    kotlinx.serialization.json.JsonElement real();
}
