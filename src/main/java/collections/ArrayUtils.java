/*
 * Joins two byte arrays into a new one, the first's bytes then the second's, leaving both inputs
 * untouched.
 */
package collections;

import kotlin.collections.ArraysKt;

/** Stands for kotlin.collections.ArraysKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static byte[] plus(byte[] array, byte[] elements) {
        return ArraysKt.plus(array, elements);
    }
}
