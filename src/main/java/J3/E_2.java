package J3;

import java.util.AbstractList;
import java.util.List;

/** Stands for kotlin.collections.AbstractList (R8 name), as the groupValues of a match (f4.g_2.a) come. */
public final class E_2 extends AbstractList implements J3.AbstractList {
    private final List real;

    public E_2(List real) {
        this.real = real;
    }

    @Override
    public Object get(int index) {
        return real.get(index);
    }

    @Override
    public int size() {
        return real.size();
    }
}
