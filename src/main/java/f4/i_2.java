package f4;

import kotlin.text.Regex;

/** Stands for kotlin.text.Regex (R8 name): a is find(input, startIndex), b findAll, c matches; the matches come as f4.g_2. */
public final class i_2 {
    public final Regex real;

    public i_2(String pattern) {
        this.real = new Regex(pattern);
    }

    public g_2 a(int startIndex, CharSequence input) {
        return g_2.find(real.toPattern().matcher(input), startIndex, input);
    }

    public boolean c(CharSequence input) {
        return real.matches(input);
    }

    public static T3.i_2 b(i_2 regex, CharSequence input) {
        kotlin.jvm.functions.Function0<g_2> first = () -> regex.a(0, input);
        kotlin.jvm.functions.Function1<g_2, g_2> next = g_2::next;
        return new T3.i_2(kotlin.sequences.SequencesKt.generateSequence(first, next));
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
