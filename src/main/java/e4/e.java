package e4;

import java.util.Iterator;

/** Stands for the iterator of kotlin.sequences.FilteringSequence (R8 name). */
public final class e implements Iterator {
    private final Iterator real;

    public e(f_2 sequence) {
        this.real = sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return real.hasNext();
    }

    @Override
    public Object next() {
        return real.next();
    }
}
