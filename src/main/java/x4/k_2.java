package x4;

import kotlinx.serialization.json.JsonDecoder;

/** Stands for kotlinx.serialization.json.JsonDecoder; q() is decodeJsonElement. */
public interface k_2 extends JsonDecoder, v4.c_2 {
    default m_2 q() {
        return m_2.of(decodeJsonElement());
    }
}
