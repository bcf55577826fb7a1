/*
 * Holds one JsonObjectBuilder: Java callers fill it through real, then build turns its entries
 * into a JsonObject.
 */
package json;

import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

/** Stands for kotlinx.serialization.json.JsonObjectBuilder ({@link #real}): build. */
public final class ObjectBuilder {
    public final JsonObjectBuilder real = new JsonObjectBuilder();

    public final JsonObject build() {
        return real.build();
    }
}
