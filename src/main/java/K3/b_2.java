package K3;

import java.util.AbstractList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Stands for kotlin.collections.builders.ListBuilder (R8 name), the list that createListBuilder
 * makes (Z3.a_2.m) and build seals (Z3.a_2.g). The real class is internal to the library, so this
 * one holds the real builder and hands every call on to it.
 */
public final class b_2 extends AbstractList {
    public final List real = CollectionsKt.createListBuilder();

    @Override
    public Object get(int index) {
        return real.get(index);
    }

    @Override
    public int size() {
        return real.size();
    }

    @Override
    public void add(int index, Object element) {
        real.add(index, element);
    }

    @Override
    public Object set(int index, Object element) {
        return real.set(index, element);
    }

    @Override
    public Object remove(int index) {
        return real.remove(index);
    }
}
