/*
 * Serializes maps by building MapSerializer from the key and value serializers and handing it to
 * s4.a_2.Of.
 */
package w4;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** Stands for kotlinx.serialization.internal.LinkedHashMapSerializer: MapSerializer(key, value). */
public final class F_2 extends s4.a_2.Of {
    public F_2(KSerializer<?> key, KSerializer<?> value) {
        super(BuiltinSerializersKt.MapSerializer(key, value));
    }
}
