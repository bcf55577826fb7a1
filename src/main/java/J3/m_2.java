/*
 * Gives Java callers static forwards to Kotlin's collection extension functions: each method
 * passes its arguments to one CollectionsKt call and returns that result, sometimes cast to a
 * narrower type. The class holds no state, so calls can come in any order. A0, Y0 and u0 take the
 * index or count first. F0 and E0 read a bit mask to choose between a caller's argument and the
 * library default. j1 wraps the indexed iterable in z_2.
 */
package J3;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Stands for kotlin.collections.CollectionsKt (___CollectionsKt, R8 name). Some members take their
 * arguments in another order than the library (A0, Y0, u0); the *$default ones take the mask.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class m_2 {
    private m_2() {
    }

    public static java.util.Set i1(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static List d1(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** joinToString$default: mask bit 1 separator, 2 prefix, 4 postfix, 32 transform (8 and 16, limit and truncated, are always set). */
    public static String F0(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        // A set mask bit picks the default, so mask 6 keeps the separator and gives an empty
        // prefix and postfix. A limit of -1 means no limit, so "..." never appears. With [1, 2]
        // and mask 39 the result is "1, 2".
        return CollectionsKt.joinToString(iterable, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }

    public static java.util.ArrayList P0(Collection collection, Iterable elements) {
        // The cast works only if plus returns an ArrayList; any other List type would throw
        // ClassCastException here.
        return (java.util.ArrayList) CollectionsKt.plus(collection, elements);
    }

    public static java.util.ArrayList Q0(Collection collection, Object element) {
        return (java.util.ArrayList) CollectionsKt.plus(collection, element);
    }

    public static Object z0(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    // getOrNull gives null when the index is out of range, so index 5 on a three-element list
    // returns null rather than throwing.
    public static Object A0(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static List X0(Iterable iterable, int n) {
        return CollectionsKt.take(iterable, n);
    }

    // takeLast throws IllegalArgumentException for a negative n.
    public static List Y0(int n, List list) {
        return CollectionsKt.takeLast(list, n);
    }

    public static List V0(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static List U0(Iterable iterable) {
        // The unchecked cast does not check the elements; elements that cannot be compared to each
        // other make the sort throw.
        return CollectionsKt.sorted((Iterable<Comparable>) iterable);
    }

    public static Object H0(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    // last throws NoSuchElementException on an empty list, while H0 returns null there.
    public static Object x0(List list) {
        return CollectionsKt.last(list);
    }

    public static java.util.ArrayList f1(Collection collection) {
        return (java.util.ArrayList) CollectionsKt.toMutableList(collection);
    }

    public static Object w0(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }

    public static boolean s0(Iterable iterable, Object element) {
        return CollectionsKt.contains(iterable, element);
    }

    public static List t0(Iterable iterable) {
        return CollectionsKt.distinct(iterable);
    }

    public static Object T0(List list) {
        // singleOrNull returns null both for an empty list and for a list of two or more elements.
        return CollectionsKt.singleOrNull(list);
    }

    public static List r0(Iterable iterable, int size) {
        // Every chunk holds size elements except possibly the last, so five elements with size 2
        // give [[a, b], [c, d], [e]]; a size below 1 throws.
        return CollectionsKt.chunked(iterable, size);
    }

    public static Comparable K0(Iterable iterable) {
        // Returns null when the iterable is empty.
        return CollectionsKt.maxOrNull((Iterable<Comparable>) iterable);
    }

    public static java.util.Set h1(Iterable iterable) {
        return CollectionsKt.toMutableSet(iterable);
    }

    /** withIndex, whose values come as J3.y_2. */
    public static z_2 j1(Iterable iterable) {
        return new z_2(CollectionsKt.withIndex(iterable));
    }

    public static long W0(Iterable iterable) {
        // The sum wraps around silently on long overflow.
        return CollectionsKt.sumOfLong((Iterable<Long>) iterable);
    }

    public static java.util.HashSet b1(Iterable iterable) {
        return CollectionsKt.toHashSet(iterable);
    }

    public static Object G0(List list) {
        return CollectionsKt.last(list);
    }

    public static Object M0(Iterable iterable, Comparator comparator) {
        return CollectionsKt.minWithOrNull(iterable, comparator);
    }

    public static List O0(Iterable iterable, Iterable elements) {
        // Removes every occurrence of each listed element, so [1, 2, 1] minus [1] gives [2].
        return CollectionsKt.minus(iterable, elements);
    }

    // Removes only the first occurrence, so [1, 2, 1] minus 1 gives [2, 1].
    public static List N0(Iterable iterable, Object element) {
        return CollectionsKt.minus(iterable, element);
    }

    public static Object S0(List list) {
        return CollectionsKt.single(list);
    }

    /** joinTo$default with the separator "\n" that R8 folded in: mask bit 4 prefix, 8 postfix (16 and 32 always set). */
    public static Appendable E0(Iterable iterable, Appendable buffer, Function1 transform, int mask) {
        // Only mask bit 64 is read; when it is set the transform is dropped and elements are
        // appended as the library converts them by default. The separator is always a newline.
        return CollectionsKt.joinTo(iterable, buffer, "\n", "", "", -1, "...", (mask & 64) != 0 ? null : transform);
    }

    public static List g1(Iterable iterable) {
        return CollectionsKt.shuffled(iterable);
    }

    public static List u0(int n, Iterable iterable) {
        // drop throws IllegalArgumentException for a negative n.
        return CollectionsKt.drop(iterable, n);
    }
}
