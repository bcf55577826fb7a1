/*
 * Forwards Kotlin's first to Java callers.
 */
package collections;

/** Stands for kotlin.collections.CollectionsKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Iterables {
    private Iterables() {
    }

    // Throws NoSuchElementException on an empty iterable; IterableOps.firstOrNull returns null
    // instead.
    public static Object first(Iterable iterable) {
        return kotlin.collections.CollectionsKt.first(iterable);
    }
}
