package x4;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;

/**
 * Stands for kotlinx.serialization.json.Json (c_2 and b_2 are its other names; every instance is a
 * b_2). a is the configuration flags the files read. Its readable names (app.json.Json, json.Json,
 * json.Json2, json.JsonFormat, serial.ConfiguredFormat, app.json.Json2) are its interfaces or, for
 * app.json.Json2, the class between c_2 and b_2.
 */
public class r_2 implements app.json.Json, json.Json, json.Json2, json.JsonFormat,
        serial.ConfiguredFormat {
    public final Json real;
    public final c_2.Conf a;

    r_2(Json real) {
        this.real = real;
        this.a = new c_2.Conf(real.getConfiguration().getDecodeEnumsCaseInsensitive());
    }

    @Override
    public final Json real() {
        return real;
    }

    /** decodeFromString */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object b(String string, DeserializationStrategy deserializer) {
        return real.decodeFromString(deserializer, string);
    }

    /** encodeToString */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final String d(SerializationStrategy serializer, Object value) {
        return real.encodeToString(serializer, value);
    }

    /** parseToJsonElement */
    public final m_2 e(String string) {
        return m_2.of(real.parseToJsonElement(string));
    }
}
