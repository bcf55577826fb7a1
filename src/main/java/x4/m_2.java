package x4;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Stands for kotlinx.serialization.json.JsonElement. The real element types are sealed and final,
 * so each of their names holds one: {@link #of} gives a real element the name of its kind
 * (y_2 object, e array, v_2 null, D_2 primitive), {@link #real()} gives it back. The readable
 * names (app.json.JsonElement, JsonNode, JsonScalar, JsonRecord) are its supertypes.
 */
public interface m_2 extends app.json.JsonElement, app.json.JsonNode, json.JsonElement {
    @Override
    JsonElement real();

    static m_2 of(JsonElement real) {
        if (real == null) {
            return null;
        }
        if (real instanceof JsonObject) {
            return new y_2((JsonObject) real);
        }
        if (real instanceof JsonArray) {
            return new e((JsonArray) real);
        }
        if (real instanceof JsonNull) {
            return v_2.a;
        }
        return new D_2((JsonPrimitive) real);
    }

    /** The real element of a name, or the element itself when it is real already. */
    static JsonElement real(Object element) {
        return element instanceof m_2 ? ((m_2) element).real() : (JsonElement) element;
    }

    static List<JsonElement> reals(Collection<?> elements) {
        java.util.ArrayList<JsonElement> out = new java.util.ArrayList<>(elements.size());
        for (Object o : elements) {
            out.add(real(o));
        }
        return out;
    }

    static Map<String, JsonElement> reals(Map<?, ?> elements) {
        LinkedHashMap<String, JsonElement> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : elements.entrySet()) {
            out.put((String) entry.getKey(), real(entry.getValue()));
        }
        return out;
    }
}
