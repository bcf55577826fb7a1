/*
 * Bridges to kotlinx.serialization's internal JSON name helpers: o reads the naming strategy of a
 * descriptor under a given Json, and f records an alternative element name in a names map.
 */
package y4;

import java.util.Map;

import kotlinx.serialization.json.JsonNamingStrategy;
import kotlinx.serialization.json.internal.JsonException;
import kotlinx.serialization.json.internal.JsonNamesMapKt;

/** Stands for kotlinx.serialization.json.internal.JsonNamesMapKt. */
public final class m_2 {
    private m_2() {}

    /** namingStrategy(descriptor, json) */
    public static JsonNamingStrategy o(u4.g_2 descriptor, x4.c_2 json) {
        return JsonNamesMapKt.namingStrategy(descriptor, json.real);
    }

    /** the names map's putOrThrow: one name may stand for one element only */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void f(Map map, u4.g_2 descriptor, String name, int index) {
        // A name already mapped throws, naming both elements. For example, putting 'id' for
        // element 2 when 'id' maps to 0 throws, and the map keeps 0.
        if (map.containsKey(name)) {
            throw new JsonException("The suggested name '" + name + "' for property "
                    + descriptor.getElementName(index) + " is already one of the names for property "
                    + descriptor.getElementName(((Number) map.get(name)).intValue()) + " in " + descriptor);
        }
        map.put(name, index);
    }
}
