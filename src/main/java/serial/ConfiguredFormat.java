/*
 * Lets any implementer decode JSON text into an object, or encode an object into JSON text,
 * through the Json instance that real() returns.
 */
package serial;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;

/**
 * Stands for kotlinx.serialization.json.Json (every x4.r_2 is one): decode is decodeFromString,
 * encode encodeToString.
 */
public interface ConfiguredFormat extends app.json.Json {
    @SuppressWarnings({"unchecked", "rawtypes"})
    default Object decode(String string, DeserializationStrategy deserializer) {
        // The library takes the strategy first, so the arguments are swapped here.
        return real().decodeFromString(deserializer, string);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    default String encode(SerializationStrategy serializer, Object value) {
        // Argument order is swapped here as well.
        return real().encodeToString(serializer, value);
    }
}
