package J3;

import java.util.Map;
import java.util.SortedMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Stands for kotlin.collections.MapsKt (__MapsJVMKt, R8 name). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class D_2 {
    private D_2() {
    }

    public static int Z(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static SortedMap c0(Map map) {
        return MapsKt.toSortedMap(map);
    }

    public static Map a0(Pair pair) {
        return MapsKt.mapOf(pair);
    }

    public static Map Y(Map map) {
        return MapsKt.toMap(map);
    }
}
