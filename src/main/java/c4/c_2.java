package c4;

import java.util.Iterator;

import kotlin.collections.IntIterator;

/**
 * Stands for kotlin.ranges.IntProgressionIterator (R8 name): A is hasNext, kept as a field as the
 * files read it, a is nextInt.
 */
public final class c_2 implements Iterator<Integer> {
    private final IntIterator real;
    public boolean A;

    public c_2(IntIterator real) {
        this.real = real;
        this.A = real.hasNext();
    }

    public int a() {
        int value = real.nextInt();
        A = real.hasNext();
        return value;
    }

    @Override
    public boolean hasNext() {
        return A;
    }

    @Override
    public Integer next() {
        return a();
    }
}
