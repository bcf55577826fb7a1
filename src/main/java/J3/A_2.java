package J3;

import java.util.Iterator;

import kotlin.collections.IndexedValue;

/** Stands for kotlin.collections.IndexingIterator (R8 name); n is the iterator of the real one. */
public final class A_2 implements Iterator {
    public final Iterator<IndexedValue> n;

    public A_2(Iterator n) {
        this.n = n;
    }

    @Override
    public boolean hasNext() {
        return n.hasNext();
    }

    @Override
    public Object next() {
        IndexedValue value = n.next();
        return new y_2(value.getIndex(), value.getValue());
    }
}
