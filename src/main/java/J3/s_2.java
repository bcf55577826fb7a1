package J3;

import java.util.Iterator;

import kotlin.text.StringsKt;

/**
 * Stands for a sequence class of kotlin-stdlib that R8 merged with others (R8 name); the files make
 * it with the number 3 and a text, which is lineSequence of the text.
 */
public final class s_2 implements e4.g_2 {
    private final kotlin.sequences.Sequence real;

    public s_2(int kind, CharSequence text) {
        this.real = StringsKt.lineSequence(text);
    }

    @Override
    public Iterator iterator() {
        return real.iterator();
    }
}
