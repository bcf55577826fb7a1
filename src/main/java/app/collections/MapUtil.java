package app.collections;

/** Stands for kotlin.collections.MapsKt: capacityFor is mapCapacity. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MapUtil {
    private MapUtil() {
    }

    public static int capacityFor(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }

    public static int mapCapacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }

    public static java.util.Map mapOf(Object... pairs) {
        return J3.C_2.f0(pairs);
    }
}
