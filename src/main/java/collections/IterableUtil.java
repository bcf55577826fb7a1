/*
 * Forwards one sizing helper to Kotlin's collections library.
 */
package collections;

/** Stands for kotlin.collections.CollectionsKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class IterableUtil {
    private IterableUtil() {
    }

    // Gives the real size when the iterable is a Collection, otherwise defaultSize.
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
