package app.collections;

/** Stands for kotlin.collections.MapsKt: getValue takes the key first, toLinkedMap is LinkedHashMap(map); the pairs come under the project's names. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MapFunctions {
    private MapFunctions() {
    }

    public static Object getValue(Object key, java.util.Map map) {
        return kotlin.collections.MapsKt.getValue(map, key);
    }

    public static java.util.Map mapOf(Object[] pairs) {
        return J3.C_2.f0(pairs);
    }

    public static java.util.LinkedHashMap toLinkedMap(java.util.Map map) {
        return new java.util.LinkedHashMap(map);
    }
}
