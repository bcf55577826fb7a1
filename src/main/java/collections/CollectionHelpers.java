/*
 * Forwards list, map and set helpers to Kotlin's collection functions. The overloads that take the
 * count in either position reach the same call, and joinToString and the map-and-pair plus go to
 * J3 helpers instead.
 */
package collections;

/** Stands for kotlin.collections.CollectionsKt; the counts come first where the files put them first. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    // Returns the first n elements, or all of them when fewer exist; a negative n throws.
    public static java.util.List take(Iterable iterable, int n) {
        return kotlin.collections.CollectionsKt.take(iterable, n);
    }

    public static java.util.List take(int n, Iterable iterable) {
        return kotlin.collections.CollectionsKt.take(iterable, n);
    }

    // Every argument, mask included, goes unchanged to J3.m_2.F0.
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, kotlin.jvm.functions.Function1 transform, int mask) {
        return J3.m_2.F0(iterable, separator, prefix, postfix, transform, mask);
    }

    public static java.util.List plus(java.util.Collection collection, Iterable elements) {
        return kotlin.collections.CollectionsKt.plus(collection, elements);
    }

    public static java.util.List plus(java.util.Collection collection, Object element) {
        return kotlin.collections.CollectionsKt.plus(collection, element);
    }

    public static java.util.Map plus(java.util.Map map, I3.k_2 pair) {
        return J3.C_2.k0(map, pair);
    }

    public static java.util.Map plus(java.util.Map map, java.util.Map other) {
        return kotlin.collections.MapsKt.plus(map, other);
    }

    // A new set with element added; an element already present leaves the contents unchanged.
    public static java.util.Set plus(java.util.Set set, Object element) {
        return kotlin.collections.SetsKt.plus(set, element);
    }

    // Null for an empty iterable, else its first element.
    public static Object firstOrNull(Iterable iterable) {
        return kotlin.collections.CollectionsKt.firstOrNull(iterable);
    }

    // Returns the last n elements in order; an n above the size gives the whole list, and a
    // negative n throws.
    public static java.util.List takeLast(int n, java.util.List list) {
        return kotlin.collections.CollectionsKt.takeLast(list, n);
    }

    public static java.util.List takeLast(java.util.List list, int n) {
        return kotlin.collections.CollectionsKt.takeLast(list, n);
    }

    // Keeps the first occurrence of each element, compared by equals, in order: [1,2,1,3] gives
    // [1,2,3].
    public static java.util.List distinct(Iterable iterable) {
        return kotlin.collections.CollectionsKt.distinct(iterable);
    }
}
