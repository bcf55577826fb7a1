package h2;

import kotlinx.serialization.json.JsonElementBuildersKt;

/**
 * Stands for kotlinx.serialization.json.JsonElementBuildersKt (R8 name, merged with other
 * top-level members): q(builder, key, text) and p(builder, key, number) are JsonObjectBuilder.put.
 */
public final class c_2 {
    private c_2() {
    }

    public static x4.m_2 q(x4.z_2 builder, String key, String value) {
        return x4.m_2.of(JsonElementBuildersKt.put(builder.real, key, value));
    }

    public static x4.m_2 p(x4.z_2 builder, String key, Number value) {
        return x4.m_2.of(JsonElementBuildersKt.put(builder.real, key, value));
    }
}
