package w4;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Stands for kotlinx.serialization.internal.ArrayListSerializer (kind 0, the only one the files
 * make): the list serializer of an element serializer.
 */
public final class c_2 extends s4.a_2.Of {
    public c_2(KSerializer<?> element, int kind) {
        super(BuiltinSerializersKt.ListSerializer(element));
    }
}
