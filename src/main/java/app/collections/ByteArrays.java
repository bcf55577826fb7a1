/*
 * Forwards byte and object array helpers to Kotlin's ArraysKt, with several aliases: plus and
 * concat are the same call, as are copyRange and copyOfRange. The three byte join methods are also
 * the same call, with no separator and no truncation.
 */
package app.collections;

import kotlin.collections.ArraysKt;

/** Stands for kotlin.collections.ArraysKt: concat is plus, wipe fills with 0, copyRange is copyOfRange; joinToString, encodeForKind and mapToString join with no separator. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ByteArrays {
    private ByteArrays() {
    }

    public static byte[] plus(byte[] array, byte[] elements) {
        return ArraysKt.plus(array, elements);
    }

    public static byte[] concat(byte[] array, byte[] elements) {
        return ArraysKt.plus(array, elements);
    }

    // Zeroes the array in place, so anyone holding the same reference sees the cleared bytes.
    public static void wipe(byte[] array) {
        ArraysKt.fill(array, (byte) 0, 0, array.length);
    }

    // Throws when toIndex is past the end or fromIndex exceeds toIndex.
    public static byte[] copyRange(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    public static String joinToString(byte[] array, kotlin.jvm.functions.Function1 transform) {
        // A limit of -1 means no truncation, and nothing separates the pieces, so a transform
        // giving two hex digits per byte turns {10, -1} into "0aff".
        return ArraysKt.joinToString(array, "", "", "", -1, "...", transform);
    }

    public static String encodeForKind(byte[] array, kotlin.jvm.functions.Function1 transform) {
        return ArraysKt.joinToString(array, "", "", "", -1, "...", transform);
    }

    public static String mapToString(byte[] array, kotlin.jvm.functions.Function1 transform) {
        return ArraysKt.joinToString(array, "", "", "", -1, "...", transform);
    }

    public static java.util.List asList(Object[] array) {
        return ArraysKt.asList(array);
    }

    // Boxes the first n bytes into a list; a negative n throws IllegalArgumentException.
    public static java.util.List take(int n, byte[] array) {
        return ArraysKt.take(array, n);
    }

    // When bit 1 of the mask is set, the given separator is ignored: mask 1 with "|" still joins
    // as "a, b".
    public static String joinToString(Object[] array, CharSequence separator, int mask) {
        /* joinToString$default: bit 1 separator; prefix, postfix, limit, truncated and transform at their defaults */
        return ArraysKt.joinToString(array, (mask & 1) != 0 ? ", " : separator, "", "", -1, "...", null);
    }
}
