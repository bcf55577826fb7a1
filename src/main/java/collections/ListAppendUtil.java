/*
 * Gives Java callers Kotlin's bulk append into a mutable collection.
 */
package collections;

/** Stands for kotlin.collections.CollectionsKt.addAll. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ListAppendUtil {
    private ListAppendUtil() {
    }

    // True only when the collection changed, so false for empty elements or, for a set, only
    // duplicates.
    public static boolean addAll(java.util.Collection collection, Iterable elements) {
        return kotlin.collections.CollectionsKt.addAll(collection, elements);
    }
}
