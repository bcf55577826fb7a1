package f4;

import kotlin.text.Regex;

/** Stands for kotlin.text.Regex (R8 name): a is find(input, startIndex), b findAll; the matches come as f4.g_2. */
public final class i_2 {
    public final Regex real;

    public i_2(String pattern) {
        this.real = new Regex(pattern);
    }

    public g_2 a(int startIndex, CharSequence input) {
        return g_2.of(real.find(input, startIndex));
    }

    public static T3.i_2 b(i_2 regex, CharSequence input) {
        return new T3.i_2(kotlin.sequences.SequencesKt.map(regex.real.findAll(input, 0), g_2::of));
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
