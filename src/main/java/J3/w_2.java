package J3;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Iterator;

import kotlin.collections.SetsKt;

/**
 * Stands for kotlin.collections.EmptySet (R8 name), whose class is the library's own: this empty
 * set hands its calls on to the real one. Its other names extend it.
 */
public class w_2 extends AbstractSet implements Serializable {
    public static final w_2 b = new w_2();

    protected w_2() {
    }

    @Override
    public Iterator iterator() {
        return SetsKt.emptySet().iterator();
    }

    @Override
    public int size() {
        return SetsKt.emptySet().size();
    }

    @Override
    public String toString() {
        return SetsKt.emptySet().toString();
    }
}
