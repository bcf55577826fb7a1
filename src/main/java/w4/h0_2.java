/*
 * Exposes kotlinx.serialization's built-in String serializer as one shared instance, reached
 * through the static field.
 */
package w4;

import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** Stands for kotlinx.serialization.internal.StringSerializer; a is the instance. */
public final class h0_2 extends s4.a_2.Of {
    public static final h0_2 a = new h0_2();

    private h0_2() {
        super(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
    }
}
