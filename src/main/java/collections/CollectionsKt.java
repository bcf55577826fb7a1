/*
 * Forwards sorting, set and list conversion, chunking, concatenation and null filtering to
 * Kotlin's collection functions. The map-and-pair plus and the map toList go to J3.C_2 instead.
 */
package collections;

/** Stands for kotlin.collections.CollectionsKt; the counts come first where the files put them first. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CollectionsKt {
    private CollectionsKt() {
    }

    // A stable sort into a new list, so equal elements keep their order.
    public static java.util.List sortedWith(Iterable iterable, java.util.Comparator comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(iterable, comparator);
    }

    // Keeps first occurrences in iteration order; duplicates by equals collapse into one.
    public static java.util.Set toSet(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toSet(iterable);
    }

    public static Object firstOrNull(Iterable iterable) {
        return kotlin.collections.CollectionsKt.firstOrNull(iterable);
    }

    public static java.util.List toList(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }

    public static java.util.List toList(java.util.Map map) {
        return J3.C_2.m0(map);
    }

    // Splits into lists of size elements, and the last may be shorter: [1,2,3,4,5] by 2 gives
    // [[1,2],[3,4],[5]]. A size below 1 throws.
    public static java.util.List chunked(Iterable iterable, int size) {
        return kotlin.collections.CollectionsKt.chunked(iterable, size);
    }

    // Returns a copy, so later changes to the source do not show in it.
    public static java.util.List snapshot(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }

    // Returns the last n items: [1,2,3] with n 1 gives [3].
    public static java.util.List limit(int n, java.util.List list) {
        return kotlin.collections.CollectionsKt.takeLast(list, n);
    }

    public static java.util.List plus(java.util.Collection collection, Iterable elements) {
        return kotlin.collections.CollectionsKt.plus(collection, elements);
    }

    // Returns a new list with element appended; the input collection is unchanged.
    public static java.util.List plus(java.util.Collection collection, Object element) {
        return kotlin.collections.CollectionsKt.plus(collection, element);
    }

    public static java.util.Map plus(java.util.Map map, I3.k_2 pair) {
        return J3.C_2.k0(map, pair);
    }

    public static java.util.Map plus(java.util.Map map, java.util.Map other) {
        return kotlin.collections.MapsKt.plus(map, other);
    }

    public static java.util.Set plus(java.util.Set set, Object element) {
        return kotlin.collections.SetsKt.plus(set, element);
    }

    public static java.util.List listOfNotNull(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOfNotNull(elements);
    }
}
