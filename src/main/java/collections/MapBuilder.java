package collections;

/** Stands for kotlin.collections.MapsKt: mapOf, with the pairs under the project's names (I3.k_2). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MapBuilder {
    private MapBuilder() {
    }

    public static java.util.Map mapOf(Object... pairs) {
        return J3.C_2.f0(pairs);
    }
}
