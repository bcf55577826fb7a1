package collections;

import kotlin.collections.ArraysKt;

/** Stands for kotlin.collections.ArraysKt: joinToString joins with no separator. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ArrayStrings {
    private ArrayStrings() {
    }

    public static String joinToString(byte[] array, kotlin.jvm.functions.Function1 transform) {
        return ArraysKt.joinToString(array, "", "", "", -1, "...", transform);
    }
}
