package maps;

/** Stands for kotlin.collections.MapsKt: build seals a map builder (buildMap; see K3.f_2). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MapUtil {
    private MapUtil() {
    }

    public static java.util.Map build(java.util.Map builder) {
        return builder instanceof K3.f_2 ? J3.D_2.Y((K3.f_2) builder) : kotlin.collections.MapsKt.build(builder);
    }
}
