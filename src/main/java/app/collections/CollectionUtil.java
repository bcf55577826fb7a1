/*
 * Static forwarders to Kotlin's collection functions, under the names the Java code calls.
 */
package app.collections;

/** Stands for kotlin.collections.CollectionsKt: containsItem is contains. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CollectionUtil {
    private CollectionUtil() {
    }

    // Returns true when any element equals the given one. A null element matches a null argument.
    public static boolean containsItem(Iterable iterable, Object element) {
        return kotlin.collections.CollectionsKt.contains(iterable, element);
    }

    // The result drops duplicates and keeps first-seen order.
    public static java.util.Set toSet(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toSet(iterable);
    }
}
