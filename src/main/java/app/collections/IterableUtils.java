/*
 * Forwards first to Kotlin's first on an Iterable.
 */
package app.collections;

/** Stands for kotlin.collections.CollectionsKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class IterableUtils {
    private IterableUtils() {
    }

    public static Object first(Iterable iterable) {
        // Throws NoSuchElementException when the iterable is empty.
        return kotlin.collections.CollectionsKt.first(iterable);
    }
}
