package c4;

import kotlin.collections.IntIterator;

/**
 * Stands for kotlin.ranges.IntProgressionIterator (R8 name): A is hasNext, kept as a field as the
 * files read it (under its other names as the field hasNext), a is nextInt.
 */
public final class c_2 extends app.ranges.RangeIterator {
    private final IntIterator real;
    public boolean A;

    public c_2(IntIterator real) {
        this.real = real;
        this.A = this.hasNext = real.hasNext();
    }

    public int a() {
        int value = real.nextInt();
        A = hasNext = real.hasNext();
        return value;
    }

    @Override
    public int nextInt() {
        return a();
    }
}
