package J3;

import java.util.Iterator;

import kotlin.collections.IndexedValue;

/** Stands for kotlin.collections.IndexingIterable (R8 name), what withIndex returns; its values come as J3.y_2. */
public final class z_2 implements Iterable {
    private final Iterable<IndexedValue> real;

    public z_2(Iterable real) {
        this.real = real;
    }

    @Override
    public Iterator iterator() {
        return new A_2(real.iterator());
    }
}
