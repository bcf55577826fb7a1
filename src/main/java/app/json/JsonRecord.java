package app.json;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/**
 * Stands for kotlinx.serialization.json.JsonObject (x4.y_2, which extends it, is every one):
 * content is its map of elements.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class JsonRecord extends AbstractMap<String, x4.m_2> implements JsonNode {
    public final Map content;

    protected JsonRecord(Map content) {
        this.content = content;
    }

    @Override
    public x4.m_2 get(Object key) {
        return (x4.m_2) content.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return content.containsKey(key);
    }

    @Override
    public Set<Map.Entry<String, x4.m_2>> entrySet() {
        return content.entrySet();
    }
}
