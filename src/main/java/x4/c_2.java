package x4;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;

/**
 * Stands for kotlinx.serialization.json.Json and its Default (d); r_2 and b_2 are its other names
 * and every instance is a b_2, so a Json declared under one name fits a variable of another.
 * a is the configuration flags the files read. Its readable names (app.json.Json, json.Json,
 * json.Json2, json.JsonFormat, serial.ConfiguredFormat) are its interfaces; app.json.Json2 is the
 * class between r_2 and b_2.
 */
public class c_2 implements app.json.Json, json.Json, json.Json2, json.JsonFormat,
        serial.ConfiguredFormat {
    /** Json.Default. */
    public static final b_2 d = new b_2(Json.Default);

    public final Json real;
    public final Conf a;

    protected c_2(Json real) {
        this.real = real;
        this.a = new Conf(real.getConfiguration().getDecodeEnumsCaseInsensitive());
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

    /** decodeFromJsonElement */
    public final <T> T decodeFromJsonElement(DeserializationStrategy<T> deserializer, json.JsonElement element) {
        return real.decodeFromJsonElement(deserializer, element.real());
    }

    /** parseToJsonElement */
    public final m_2 e(String string) {
        return m_2.of(real.parseToJsonElement(string));
    }

    /** The JsonConfiguration flag the files read: m is decodeEnumsCaseInsensitive. */
    public static final class Conf {
        public final boolean m;

        Conf(boolean m) {
            this.m = m;
        }
    }

    /** decodeFromString/encodeToString under the real Json's names, for Kotlin callers of a Json held as c_2 (NeutrinoManager.json). */
    public final <T> T decodeFromString(DeserializationStrategy<T> deserializer, String string) {
        return real.decodeFromString(deserializer, string);
    }

    public final <T> String encodeToString(SerializationStrategy<T> serializer, T value) {
        return real.encodeToString(serializer, value);
    }
}
