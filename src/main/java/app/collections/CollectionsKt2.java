/*
 * Passes a size hint through to Kotlin's collectionSizeOrDefault.
 */
package app.collections;

/** Stands for kotlin.collections.CollectionsKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CollectionsKt2 {
    private CollectionsKt2() {
    }

    // Gives the size for a Collection and defaultSize for any other Iterable. A 4-element list
    // gives 4, and a bare Iterable with default 10 gives 10.
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
