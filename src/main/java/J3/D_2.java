package J3;

import java.util.Map;
import java.util.SortedMap;

import kotlin.collections.MapsKt;

/** Stands for kotlin.collections.MapsKt (__MapsJVMKt, R8 name). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class D_2 {
    private D_2() {
    }

    public static int Z(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** toSortedMap, whose result is a TreeMap (the files read it as one). */
    public static java.util.TreeMap c0(Map map) {
        return (java.util.TreeMap) MapsKt.toSortedMap(map);
    }

    public static Map a0(Object pair) {
        return MapsKt.mapOf(I3.k_2.real(pair));
    }

    /** build (buildMap): seals the builder, which stays the map (as the real build returns its builder). */
    public static K3.f_2 Y(K3.f_2 builder) {
        MapsKt.build(builder.real);
        return builder;
    }
}
