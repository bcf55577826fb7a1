/*
 * Thin forwards to Kotlin's array helpers. Each returns a new array, list or string, except
 * asList, whose list is backed by the array itself.
 */
package collections;

import kotlin.collections.ArraysKt;

/** Stands for kotlin.collections.ArraysKt: reversed is reversedArray, toHexString joins with no separator. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ByteArrays {
    private ByteArrays() {
    }

    public static byte[] plus(byte[] array, byte[] elements) {
        return ArraysKt.plus(array, elements);
    }

    public static java.util.List filterNotNull(Object[] array) {
        return ArraysKt.filterNotNull(array);
    }

    public static byte[] reversed(byte[] array) {
        return ArraysKt.reversedArray(array);
    }

    // Mask bit 1 picks the ", " default separator; with no limit and no transform, elements print
    // by toString, so {a, b} with mask 1 gives "a, b".
    public static String joinToString(Object[] array, CharSequence separator, int mask) {
        /* joinToString$default: bit 1 separator; the others at their defaults */
        return ArraysKt.joinToString(array, (mask & 1) != 0 ? ", " : separator, "", "", -1, "...", null);
    }

    // Bytes join with no separator, prefix or postfix; a transform giving two hex digits turns {1,
    // 255} into "01ff".
    public static String toHexString(byte[] array, kotlin.jvm.functions.Function1 transform) {
        return ArraysKt.joinToString(array, "", "", "", -1, "...", transform);
    }

    public static String joinToString(byte[] array, kotlin.jvm.functions.Function1 transform) {
        return ArraysKt.joinToString(array, "", "", "", -1, "...", transform);
    }

    // Copies fromIndex up to but not including toIndex; bounds outside the array throw.
    public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    public static java.util.List asList(Object[] array) {
        return ArraysKt.asList(array);
    }
}
