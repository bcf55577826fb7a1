package collections;

/** Stands for kotlin.collections.CollectionsKt: of is listOf, single the one-element listOf. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ListUtils {
    private ListUtils() {
    }

    /** listOf(element): a one-element list. */
    public static java.util.List single(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    public static java.util.List of(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
