/*
 * Hash-map sizing for Java callers; both methods give the same result.
 */
package collections;

/** Stands for kotlin.collections.MapsKt: capacity is mapCapacity. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MapUtil {
    private MapUtil() {
    }

    // Sizes for the 0.75 load factor: 12 expected gives 12/0.75+1 = 17, while 2 gives 3.
    public static int mapCapacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }

    public static int capacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }
}
