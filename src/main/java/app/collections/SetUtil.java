/*
 * Builds a read-only set from an array of elements.
 */
package app.collections;

/** Stands for kotlin.collections.SetsKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class SetUtil {
    private SetUtil() {
    }

    // Duplicates are dropped, with order kept by first occurrence. An empty array gives an empty
    // set.
    public static java.util.Set setOf(Object[] elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }
}
