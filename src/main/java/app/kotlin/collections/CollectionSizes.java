/*
 * Size hint for building a collection from an iterable.
 */
package app.kotlin.collections;

/** Stands for kotlin.collections.CollectionsKt: sizeOrDefault is collectionSizeOrDefault. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CollectionSizes {
    private CollectionSizes() {
    }

    // Gives the real size when iterable is a Collection and defaultSize otherwise, so a plain
    // Iterable with defaultSize 10 gives 10.
    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
