package i1;

import kotlin.jvm.functions.Function1;
import kotlinx.serialization.KSerializer;

/**
 * A class R8 merged: kotlinx.serialization's Json { } factory and its builtin Map and List
 * serializers, and ui-text's TextRange(start, end) (packed).
 */
public final class a_2 {
    private a_2() {
    }

    /** Json { builderAction } on the default configuration. */
    public static x4.r_2 a(Function1 builderAction) {
        return x4.h_2.json(builderAction);
    }

    /** MapSerializer(keySerializer, valueSerializer). */
    public static w4.F_2 c(KSerializer<?> keySerializer, KSerializer<?> valueSerializer) {
        return new w4.F_2(keySerializer, valueSerializer);
    }

    /** ListSerializer(elementSerializer). */
    public static w4.c_2 k(KSerializer<?> elementSerializer) {
        return new w4.c_2(elementSerializer, 0);
    }

    /** TextRange(start, end), packed: start in the high half, end in the low half. */
    public static long d(int start, int end) {
        if (start < 0 || end < 0) {
            throw new IllegalArgumentException("start and end cannot be negative. [start: " + start + ", end: " + end + "]");
        }
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }
}
