/*
 * Natural-order sorting for Java callers.
 */
package collections;

/** Stands for kotlin.collections.CollectionsKt: ordered is sorted. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ListUtil {
    private ListUtil() {
    }

    // The cast is unchecked, so elements that are not mutually Comparable fail only once sorting
    // compares them.
    public static java.util.List ordered(Iterable iterable) {
        return kotlin.collections.CollectionsKt.sorted((Iterable<Comparable>) iterable);
    }
}
