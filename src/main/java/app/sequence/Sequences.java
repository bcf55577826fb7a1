/*
 * Wraps the Kotlin sequence over an iterator in a SequenceIterable. Like the library's sequence,
 * it can be iterated only once.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.sequences.SequencesKt;

/** Stands for kotlin.sequences.SequencesKt: asSequence(iterator), as app.sequence.SequenceIterable. */
public final class Sequences {
    private Sequences() {
    }

    public static SequenceIterable asSequence(Iterator iterator) {
        return new SequenceIterable(SequencesKt.asSequence(iterator));
    }
}
