package text;

import kotlin.text.Regex;

/** Stands for kotlin.text.Regex under the name some files use: {@code a} is the real one. */
public final class TextPattern {
    public final Regex a;

    public TextPattern(String pattern) {
        this.a = new Regex(pattern);
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
