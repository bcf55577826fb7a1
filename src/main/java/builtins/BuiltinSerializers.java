/*
 * Builds a map serializer from a key serializer and a value serializer by constructing w4.F_2,
 * returned as the project's Serializer type.
 */
package builtins;

import kotlinx.serialization.KSerializer;

/** Stands for kotlinx.serialization.builtins.BuiltinSerializersKt: mapSerializer is MapSerializer. */
public final class BuiltinSerializers {
    private BuiltinSerializers() {}

    public static serializers.Serializer mapSerializer(KSerializer<?> key, KSerializer<?> value) {
        return new w4.F_2(key, value);
    }
}
