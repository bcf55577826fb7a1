package util;

/** Stands for kotlin.collections.CollectionsKt: of is listOf. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Lists {
    private Lists() {
    }

    public static java.util.List of(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
