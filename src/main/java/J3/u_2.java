package J3;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

import kotlin.collections.CollectionsKt;

/**
 * Stands for kotlin.collections.EmptyList (R8 name), whose class is the library's own: this empty
 * list hands its calls on to the real one. Its other names extend it.
 */
public class u_2 extends AbstractList implements RandomAccess, Serializable {
    public static final u_2 b = new u_2();

    protected u_2() {
    }

    @Override
    public Object get(int index) {
        return CollectionsKt.emptyList().get(index);
    }

    @Override
    public int size() {
        return CollectionsKt.emptyList().size();
    }

    @Override
    public String toString() {
        return CollectionsKt.emptyList().toString();
    }
}
