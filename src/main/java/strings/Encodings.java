package strings;

/** Stands for kotlin.text.Charsets: UTF8 is UTF_8. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Encodings {
    public static final java.nio.charset.Charset UTF8 = kotlin.text.Charsets.UTF_8;

    private Encodings() {
    }

}
