package app.text;

import kotlin.text.Regex;

/** Stands for kotlin.text.Regex under the name some files use: {@code a} is the real one. */
public final class Pattern2 {
    public final Regex a;

    public Pattern2(String pattern) {
        this.a = new Regex(pattern);
    }

    /** matches(input): the whole input matches. */
    public boolean matches(CharSequence input) {
        return a.matches(input);
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
