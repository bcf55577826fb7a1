package f4;

import java.nio.charset.Charset;

/** Stands for kotlin.text.Charsets: a and UTF_8 are UTF_8. */
public final class Charsets {
    public static final Charset UTF_8 = kotlin.text.Charsets.UTF_8;
    public static final Charset a = kotlin.text.Charsets.UTF_8;

    private Charsets() {
    }
}
