/*
 * Forwards a collection size hint and a list tail cut to Kotlin's collections.
 */
package collections;

/** Stands for kotlin.collections.CollectionsKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CollectionOps {
    private CollectionOps() {
    }

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    // Returns the last n items: [1,2,3,4] with n 2 gives [3,4].
    public static java.util.List limit(int n, java.util.List list) {
        return kotlin.collections.CollectionsKt.takeLast(list, n);
    }
}
