/*
 * Forwards list conversion, first element, prefix take and de-duplication to Kotlin's collections.
 * The map overload of toList goes to J3.C_2.m0 instead.
 */
package collections;

/** Stands for kotlin.collections.CollectionsKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static java.util.List toList(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }

    public static java.util.List toList(java.util.Map map) {
        return J3.C_2.m0(map);
    }

    // Throws NoSuchElementException on an empty iterable.
    public static Object first(Iterable iterable) {
        return kotlin.collections.CollectionsKt.first(iterable);
    }

    public static java.util.List take(Iterable iterable, int n) {
        return kotlin.collections.CollectionsKt.take(iterable, n);
    }

    // Takes the count first and gives the same result as take(iterable, n): the first n elements.
    public static java.util.List take(int n, Iterable iterable) {
        return kotlin.collections.CollectionsKt.take(iterable, n);
    }

    public static java.util.List distinct(Iterable iterable) {
        return kotlin.collections.CollectionsKt.distinct(iterable);
    }
}
