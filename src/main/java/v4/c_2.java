package v4;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.json.JsonDecoder;

/**
 * Stands for kotlinx.serialization.encoding.Decoder; {@link #of} gives a real decoder this name
 * (and the JSON decoder's name x4.k_2 when it is one).
 */
public interface c_2 extends Decoder {
    static c_2 of(Decoder real) {
        if (real == null || real instanceof c_2) {
            return (c_2) real;
        }
        return real instanceof JsonDecoder
                ? s4.a_2.forward(x4.k_2.class, real)
                : s4.a_2.forward(c_2.class, real);
    }
}
