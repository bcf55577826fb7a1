package J3;

import java.util.ArrayList;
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

    public static Map k0(Map map, Object pair) {
        return MapsKt.plus(map, I3.k_2.real(pair));
    }

    public static Map g0(Object key, Map map) {
        return MapsKt.minus(map, key);
    }

    public static Map h0(Map map, Iterable keys) {
        return MapsKt.minus(map, keys);
    }

    /** plus of two maps makes a LinkedHashMap, the type the files keep it as. */
    public static LinkedHashMap j0(Map map, Map other) {
        return (LinkedHashMap) MapsKt.plus(map, other);
    }

    public static Map f0(Object... pairs) {
        Pair[] real = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            real[i] = I3.k_2.real(pairs[i]);
        }
        return MapsKt.mapOf(real);
    }

    public static Map n0(Iterable pairs) {
        List real = new ArrayList();
        for (Object pair : pairs) {
            real.add(I3.k_2.real(pair));
        }
        return MapsKt.toMap(real);
    }

    /** toList, whose pairs come as I3.k_2. */
    public static List m0(Map map) {
        List pairs = new ArrayList();
        for (Object pair : MapsKt.toList(map)) {
            pairs.add(I3.k_2.of(pair));
        }
        return pairs;
    }

    public static LinkedHashMap p0(Map map) {
        return (LinkedHashMap) MapsKt.toMutableMap(map);
    }

    public static Object d0(Object key, Map map) {
        return MapsKt.getValue(map, key);
    }
}
