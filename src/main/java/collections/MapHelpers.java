/*
 * Turns an iterable into a Map through a single forwarding call.
 */
package collections;

/** Stands for kotlin.collections.MapsKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MapHelpers {
    private MapHelpers() {
    }

    public static java.util.Map toMap(Iterable pairs) {
        return J3.C_2.n0(pairs);
    }
}
