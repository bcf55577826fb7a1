/*
 * Forwards Kotlin's single and listOf to Java callers.
 */
package collections;

/** Stands for kotlin.collections.CollectionsKt: of is listOf. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ListUtils {
    private ListUtils() {
    }

    // Throws unless the iterable holds exactly one element, so empty and two-element inputs both
    // fail.
    public static Object single(Iterable iterable) {
        return kotlin.collections.CollectionsKt.single(iterable);
    }

    public static java.util.List of(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
