/*
 * Static byte-array helpers that pass straight to the Kotlin standard library's array functions
 * and keep no state. Concatenation returns a new array holding both inputs in order.
 */
package arrays;

import kotlin.collections.ArraysKt;

/** Stands for kotlin.collections.ArraysKt: concat is plus, wipe fills with 0, copyRange is copyOfRange, joinToString joins with no separator. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ByteArrays {
    private ByteArrays() {
    }

    public static byte[] concat(byte[] array, byte[] elements) {
        return ArraysKt.plus(array, elements);
    }

    public static void wipe(byte[] array) {
        // Overwrites every byte in place, from index 0 up to the length, so the caller's own array
        // is changed rather than a copy.
        ArraysKt.fill(array, (byte) 0, 0, array.length);
    }

    public static byte[] copyRange(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    public static String joinToString(byte[] array, kotlin.jvm.functions.Function1 transform) {
        return ArraysKt.joinToString(array, "", "", "", -1, "...", transform);
    }

    public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }
}
