package app.transforms;

import java.util.Map;

/**
 * A merged lambda of entry formatters, picked by kind; kind 16 is how a JSON object prints one
 * entry (kotlinx JsonObject.toString): the quoted key, ':' and the value's JSON text. SessionStore
 * joins its map with it.
 */
public final class EntryFormatter implements W3.c_2 {
    public final int kind;

    public EntryFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object g(Object entry) {
        Map.Entry e = (Map.Entry) entry;
        return kotlinx.serialization.json.JsonElementKt.JsonPrimitive((String) e.getKey()) + ":" + e.getValue();
    }
}
