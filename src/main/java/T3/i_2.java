package T3;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/** Stands for kotlin.sequences.GeneratorSequence (R8 name), the sequence that findAll returns. */
public final class i_2 implements Sequence {
    private final Sequence real;

    public i_2(Sequence real) {
        this.real = real;
    }

    @Override
    public Iterator iterator() {
        return real.iterator();
    }
}
