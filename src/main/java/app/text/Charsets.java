package app.text;

import java.nio.charset.Charset;

/** Stands for kotlin.text.Charsets: both names the files use are its UTF_8. */
public final class Charsets {
    public static final Charset DEFAULT = kotlin.text.Charsets.UTF_8;
    public static final Charset ALTERNATE = kotlin.text.Charsets.UTF_8;

    private Charsets() {
    }
}
