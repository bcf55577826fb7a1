/*
 * Gives Java callers a static lastOrNull that passes the list straight to Kotlin's lastOrNull.
 */
package app.collections;

/** Stands for kotlin.collections.CollectionsKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CollectionExtensions {
    private CollectionExtensions() {
    }

    // Returns null for an empty list.
    public static Object lastOrNull(java.util.List list) {
        return kotlin.collections.CollectionsKt.lastOrNull(list);
    }
}
