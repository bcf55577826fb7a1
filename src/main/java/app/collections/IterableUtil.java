/*
 * Forwarders for sorting an iterable and for finding its largest element.
 */
package app.collections;

/** Stands for kotlin.collections.CollectionsKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class IterableUtil {
    private IterableUtil() {
    }

    public static java.util.List sortedWith(Iterable iterable, java.util.Comparator comparator) {
        // Returns a new list sorted stably by the comparator.
        return kotlin.collections.CollectionsKt.sortedWith(iterable, comparator);
    }

    // Returns null when the iterable is empty. Elements are compared with compareTo, so they must
    // be comparable with each other.
    public static Comparable maxOrNull(Iterable iterable) {
        return kotlin.collections.CollectionsKt.maxOrNull((Iterable<Comparable>) iterable);
    }
}
