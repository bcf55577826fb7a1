/*
 * Helpers for sizing and building maps.
 */
package app.kotlin.collections;

/** Stands for kotlin.collections.MapsKt: capacity is mapCapacity. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MapUtil {
    private MapUtil() {
    }

    // Capacity that holds expectedSize entries without a rehash at load factor 0.75, so 12 gives
    // 12 / 0.75 + 1 = 17.
    public static int capacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }

    public static java.util.Map mapOf(Object pair) {
        return J3.D_2.a0(pair);
    }
}
