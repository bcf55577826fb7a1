package app.collections;

/** Stands for kotlin.collections.MapsKt: ofPairs is mapOf. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MapFactory {
    private MapFactory() {
    }

    public static java.util.Map ofPairs(Object[] pairs) {
        return J3.C_2.f0(pairs);
    }
}
