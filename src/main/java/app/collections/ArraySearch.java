/*
 * Searches only the first size entries of a sorted int array; a miss returns the complement of the
 * insertion point, so finding 5 in {1, 3, 7} gives -3.
 */
package app.collections;

/** Stands for androidx.collection ContainerHelpers: binarySearch. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ArraySearch {
    private ArraySearch() {
    }

    public static int binarySearch(int[] array, int size, int value) {
        return androidx.collection.internal.ContainerHelpersKt.binarySearch(array, size, value);
    }
}
