package e4;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/** Stands for kotlin.sequences.SequencesKt (R8 name): a0 is map, whose sequence comes as T3.i_2. */
public final class i_2 {
    private i_2() {
    }

    public static T3.i_2 a0(Sequence sequence, Function1 transform) {
        return new T3.i_2(sequence, transform);
    }
}
