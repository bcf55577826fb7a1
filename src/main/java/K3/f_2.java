package K3;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;

/**
 * Stands for kotlin.collections.builders.MapBuilder (R8 name), the map that buildMap fills and
 * build seals (J3.D_2.Y). The real class is internal to the library, so this one holds the real
 * builder and hands every call on to it.
 */
public class f_2 extends AbstractMap {
    public final Map real;

    public f_2(int capacity) {
        this.real = MapsKt.createMapBuilder(capacity);
    }

    @Override
    public Object put(Object key, Object value) {
        return real.put(key, value);
    }

    @Override
    public Object get(Object key) {
        return real.get(key);
    }

    @Override
    public Set entrySet() {
        return real.entrySet();
    }
}
