/*
 * Forwards Kotlin's setOf for building a set from an array.
 */
package collections;

/** Stands for kotlin.collections.SetsKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Sets {
    private Sets() {
    }

    // An empty array gives an empty set.
    public static java.util.Set setOf(Object[] elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }
}
