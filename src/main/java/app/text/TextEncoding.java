package app.text;

import java.nio.charset.Charset;

/** Stands for kotlin.text.Charsets under another name: DEFAULT is its UTF_8 (as app.text.Charsets). */
public final class TextEncoding {
    public static final Charset DEFAULT = kotlin.text.Charsets.UTF_8;

    private TextEncoding() {
    }
}
