package app.sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/** Stands for the sequence that kotlin.sequences asSequence(iterator) makes; it hands its iterator on to the real one. */
public final class SequenceIterable implements Sequence {
    private final Sequence real;

    public SequenceIterable(Sequence real) {
        this.real = real;
    }

    @Override
    public Iterator iterator() {
        return real.iterator();
    }
}
