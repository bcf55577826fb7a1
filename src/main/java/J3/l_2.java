/*
 * Static helpers over Kotlin's array functions under short names. Several of them take their
 * arguments in an order unlike the library's and reorder them before calling ArraysKt. Mixing up
 * the copyInto variants swaps the offsets without any error.
 */
package J3;

import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

/**
 * Stands for kotlin.collections.ArraysKt (R8 name). The copyInto members take their arguments in
 * R8's order: Z(destinationOffset, startIndex, endIndex, source, destination),
 * a0(startIndex, destinationOffset, endIndex, source, destination),
 * c0(source, destination, startIndex, destinationOffset, endIndex) and the $default d0.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class l_2 {
    private l_2() {
    }

    public static byte[] v0(byte[] array, byte[] elements) {
        return ArraysKt.plus(array, elements);
    }

    public static int[] w0(int[] array, int[] elements) {
        return ArraysKt.plus(array, elements);
    }

    public static byte[] g0(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    /** fill$default: the whole array to 0. */
    public static void j0(byte[] array) {
        ArraysKt.fill(array, (byte) 0, 0, array.length);
    }

    /** fill$default: the whole array to value. */
    public static void k0(int[] array, int value) {
        ArraysKt.fill(array, value, 0, array.length);
    }

    /** joinToString with no separator, prefix or postfix. */
    public static String s0(byte[] array, Function1 transform) {
        // A limit of -1 means no truncation, so the "..." is never used. Each byte goes through
        // transform, and the pieces are joined back to back.
        return ArraysKt.joinToString(array, "", "", "", -1, "...", transform);
    }

    public static boolean X(int[] array, int element) {
        return ArraysKt.contains(array, element);
    }

    // asList wraps the array, so a write through the list reaches the array, and the list's size
    // is fixed.
    public static List C0(Object[] array) {
        return ArraysKt.asList(array);
    }

    public static List W(Object[] array) {
        return ArraysKt.asList(array);
    }

    // Throws NoSuchElementException on an empty array.
    public static byte u0(byte[] array) {
        return ArraysKt.last(array);
    }

    /** copyInto$default: mask bit 4 startIndex, 8 endIndex. */
    public static byte[] d0(int destinationOffset, int startIndex, int endIndex, int mask, byte[] source, byte[] destination) {
        // With mask 12 and a ten-byte source, the whole of source[0..10) goes to destination at
        // destinationOffset, whatever startIndex and endIndex say. With mask 4 alone, endIndex is
        // kept. The call returns destination.
        return ArraysKt.copyInto(source, destination, destinationOffset, (mask & 4) != 0 ? 0 : startIndex,
                (mask & 8) != 0 ? source.length : endIndex);
    }

    public static byte[] Z(int destinationOffset, int startIndex, int endIndex, byte[] source, byte[] destination) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    // The start comes before the offset here, unlike in Z: a0(2, 5, 4, src, dst) copies src[2] and
    // src[3] into dst[5] and dst[6].
    public static int[] a0(int startIndex, int destinationOffset, int endIndex, int[] source, int[] destination) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    // The arrays come first, then the start, the offset and the end: c0(s, d, 0, 3, 2) puts s[0]
    // and s[1] into d[3] and d[4].
    public static Object[] c0(Object[] source, Object[] destination, int startIndex, int destinationOffset, int endIndex) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    // Returns a new list without the nulls, in array order.
    public static List n0(Object[] array) {
        return ArraysKt.filterNotNull(array);
    }

    // The element comes before the array; the result is -1 when the element is absent.
    public static int q0(byte element, byte[] array) {
        return ArraysKt.indexOf(array, element);
    }

    // Duplicates are dropped, and the set keeps the order in which values first appear.
    public static Set E0(int[] array) {
        return ArraysKt.toSet(array);
    }

    // The index comes first. An index outside 0 to length - 1, negatives included, gives null
    // instead of throwing.
    public static Object p0(int index, Object[] array) {
        return ArraysKt.getOrNull(array, index);
    }
}
