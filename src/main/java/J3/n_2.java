/*
 * Forwards collectionSizeOrDefault under two names; it returns the size of a Collection and
 * defaultSize for any other Iterable.
 */
package J3;

import kotlin.collections.CollectionsKt;

/** Stands for kotlin.collections.CollectionsKt (__IterablesKt, R8 name). */
public final class n_2 {
    private n_2() {
    }

    public static int f0(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /**
     * Delegates to f0, so both names always return the same value.
     */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return f0(iterable, defaultSize);
    }
}
