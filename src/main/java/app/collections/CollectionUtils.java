package app.collections;

/** Stands for kotlin.collections.CollectionsKt; dropLast takes the count first. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int[] toIntArray(java.util.Collection collection) {
        return kotlin.collections.CollectionsKt.toIntArray(collection);
    }

    /** plus of a collection and elements is an ArrayList, the type the files keep it as. */
    public static java.util.ArrayList plus(java.util.Collection collection, Iterable elements) {
        return (java.util.ArrayList) kotlin.collections.CollectionsKt.plus(collection, elements);
    }

    public static java.util.List dropLast(int n, java.util.List list) {
        return kotlin.collections.CollectionsKt.dropLast(list, n);
    }

    public static java.util.List toList(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }
}
