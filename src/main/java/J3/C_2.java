package J3;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Stands for kotlin.collections.MapsKt (__MapsKt, R8 name); g0 and d0 take the key first. Pairs
 * come as I3.k_2 (kotlin.Pair).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class C_2 {
    private C_2() {
    }

    public static Map k0(Map map, Pair pair) {
        return MapsKt.plus(map, pair);
    }

    public static Map g0(Object key, Map map) {
        return MapsKt.minus(map, key);
    }

    public static Map h0(Map map, Iterable keys) {
        return MapsKt.minus(map, keys);
    }

    public static Map j0(Map map, Map other) {
        return MapsKt.plus(map, other);
    }

    public static Map f0(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }

    public static Map n0(Iterable pairs) {
        return MapsKt.toMap(pairs);
    }

    public static List m0(Map map) {
        return MapsKt.toList(map);
    }

    public static LinkedHashMap p0(Map map) {
        return (LinkedHashMap) MapsKt.toMutableMap(map);
    }

    public static Object d0(Object key, Map map) {
        return MapsKt.getValue(map, key);
    }
}
