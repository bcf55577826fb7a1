package B0;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/** Stands for the iterator of a kotlin.sequences.Sequence (GeneratorSequence's), made from the sequence. */
public final class c_2 implements Iterator<Object> {
    private final Iterator<?> real;

    public c_2(Sequence<?> sequence) {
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
