/*
 * Static forwarders to Kotlin's collection functions. getOrNull takes its index before the list,
 * and joinToString hands on to J3.m_2.F0. Every other method calls the same-named Kotlin function
 * with its arguments in the same order.
 */
package app.collections;

/** Stands for kotlin.collections.CollectionsKt; the counts come first where the files put them first. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CollectionsKt {
    private CollectionsKt() {
    }

    // Returns null instead of throwing when the index is negative or not below the size. For
    // example, index 3 on a three-element list gives null.
    public static Object getOrNull(int index, java.util.List list) {
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }

    // All six arguments go unchanged to J3.m_2.F0, in the same order.
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, kotlin.jvm.functions.Function1 transform, int mask) {
        return J3.m_2.F0(iterable, separator, prefix, postfix, transform, mask);
    }

    // Returns null on an empty iterable, where first would throw.
    public static Object firstOrNull(Iterable iterable) {
        return kotlin.collections.CollectionsKt.firstOrNull(iterable);
    }

    public static boolean contains(Iterable iterable, Object element) {
        return kotlin.collections.CollectionsKt.contains(iterable, element);
    }

    public static java.util.Set toSet(Iterable iterable) {
        // Duplicates are dropped, and the set iterates in the order elements were first seen.
        return kotlin.collections.CollectionsKt.toSet(iterable);
    }

    public static byte[] toByteArray(java.util.Collection collection) {
        return kotlin.collections.CollectionsKt.toByteArray(collection);
    }

    // Throws NoSuchElementException when the iterable is empty.
    public static Object first(Iterable iterable) {
        return kotlin.collections.CollectionsKt.first(iterable);
    }

    /** toMutableList of a collection is an ArrayList, the type the files keep it as. */
    public static java.util.ArrayList toMutableList(java.util.Collection collection) {
        return (java.util.ArrayList) kotlin.collections.CollectionsKt.toMutableList(collection);
    }

    public static java.util.List sortedWith(Iterable iterable, java.util.Comparator comparator) {
        // Returns a new sorted list and leaves the input untouched. The sort is stable, so
        // elements the comparator calls equal keep their order.
        return kotlin.collections.CollectionsKt.sortedWith(iterable, comparator);
    }
}
