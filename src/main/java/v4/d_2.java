/*
 * Gives a library Encoder the d_2 name with short calls; each default method forwards unchanged to
 * its Encoder method.
 */
package v4;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.encoding.Encoder;

/** Stands for kotlinx.serialization.encoding.Encoder, with the short names the files call. */
public interface d_2 extends Encoder {
    static d_2 of(Encoder real) {
        // Null and an existing d_2 come back as they are; any other encoder goes to s4.a_2.forward
        // with d_2.class.
        return real == null || real instanceof d_2 ? (d_2) real : s4.a_2.forward(d_2.class, real);
    }

    /** encodeSerializableValue */
    @SuppressWarnings({"unchecked", "rawtypes"})
    default void d(SerializationStrategy serializer, Object value) {
        encodeSerializableValue(serializer, value);
    }

    /** encodeNull */
    default void g() {
        encodeNull();
    }

    /** encodeBoolean */
    default void m(boolean value) {
        encodeBoolean(value);
    }
}
