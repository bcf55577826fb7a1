/*
 * Static helpers over Kotlin's array functions. Each fill covers the whole array, from index 0 up
 * to its length.
 */
package J3;

import kotlin.collections.ArraysKt;

/** Stands for kotlin.collections.ArraysKt: zero fills with 0, concat is plus. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ByteArrays {
    private ByteArrays() {
    }

    public static void zero(byte[] array) {
        ArraysKt.fill(array, (byte) 0, 0, array.length);
    }

    public static void fill(int[] array, int value) {
        ArraysKt.fill(array, value, 0, array.length);
    }

    // The int is narrowed to a byte, so only its low eight bits are stored: 257 becomes 1.
    public static void fill(byte[] array, int value) {
        ArraysKt.fill(array, (byte) value, 0, array.length);
    }

    // Returns a new array with the bytes of array followed by those of elements; neither input is
    // changed.
    public static byte[] concat(byte[] array, byte[] elements) {
        return ArraysKt.plus(array, elements);
    }

    // toIndex is exclusive, so (a, 1, 3) on a five-byte array gives a[1] and a[2].
    public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }
}
