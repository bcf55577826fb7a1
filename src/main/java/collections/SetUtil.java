/*
 * Set creation and single-element addition forwarded to Kotlin.
 */
package collections;

/** Stands for kotlin.collections.SetsKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class SetUtil {
    private SetUtil() {
    }

    public static java.util.Set setOf(Object[] elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }

    // Adding an element already present gives a set equal to the input.
    public static java.util.Set plus(java.util.Set set, Object element) {
        return kotlin.collections.SetsKt.plus(set, element);
    }
}
