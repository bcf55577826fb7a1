package J3;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Set;

import kotlin.collections.MapsKt;

/**
 * Stands for kotlin.collections.EmptyMap (R8 name), whose class is the library's own: this empty
 * map hands its calls on to the real one. Its other names extend it.
 */
public class v_2 extends AbstractMap implements Serializable {
    public static final v_2 b = new v_2();

    protected v_2() {
    }

    @Override
    public Set entrySet() {
        return MapsKt.emptyMap().entrySet();
    }

    @Override
    public String toString() {
        return MapsKt.emptyMap().toString();
    }
}
