/*
 * Presents a real JsonObject as the project's JsonRecord map. Every value is wrapped through
 * m_2.of once, at construction, into an unmodifiable map kept in the object's key order. The
 * second constructor takes a map of wrappers or real elements and builds the real object first.
 */
package x4;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

/**
 * Stands for kotlinx.serialization.json.JsonObject; b is its content (app.json.JsonRecord, its
 * readable name, calls it content).
 */
public final class y_2 extends app.json.JsonRecord implements m_2 {
    public final JsonObject real;
    @SuppressWarnings("rawtypes")
    public final Map b;

    public y_2(JsonObject real) {
        // items is static because it must run before super, which takes the wrapped map as its
        // content; b then points at that same content.
        super(items(real));
        this.real = real;
        this.b = content;
    }

    private static Map<String, m_2> items(JsonObject real) {
        LinkedHashMap<String, m_2> items = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : real.entrySet()) {
            items.put(entry.getKey(), m_2.of(entry.getValue()));
        }
        return Collections.unmodifiableMap(items);
    }

    public y_2(Map<?, ?> content) {
        this(new JsonObject(m_2.reals(content)));
    }

    @Override
    public JsonObject real() {
        return real;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof m_2 ? real.equals(((m_2) o).real()) : super.equals(o);
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
