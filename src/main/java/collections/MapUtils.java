/*
 * Forwards an array, named pairs, into one call that returns a Map.
 */
package collections;

/** Stands for kotlin.collections.MapsKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MapUtils {
    private MapUtils() {
    }

    public static java.util.Map mapOf(Object[] pairs) {
        return J3.C_2.f0(pairs);
    }
}
