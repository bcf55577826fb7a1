/*
 * Kotlin collection helpers, forwarded as they are.
 */
package app.kotlin.collections;

/** Stands for kotlin.collections.CollectionsKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CollectionOps {
    private CollectionOps() {
    }

    public static java.util.Set toSet(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toSet(iterable);
    }

    // Throws when the iterable is empty or holds more than one element, and otherwise returns that
    // one element.
    public static Object single(Iterable iterable) {
        return kotlin.collections.CollectionsKt.single(iterable);
    }
}
