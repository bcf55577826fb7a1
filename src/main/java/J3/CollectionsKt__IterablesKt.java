/*
 * Returns the size of iterable when it is a Collection, and defaultSize otherwise, which makes it
 * usable as a starting capacity for a new list.
 */
package J3;

/** Stands for kotlin.collections.CollectionsKt (__IterablesKt). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CollectionsKt__IterablesKt {
    private CollectionsKt__IterablesKt() {
    }

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
