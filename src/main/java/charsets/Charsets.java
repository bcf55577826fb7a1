package charsets;

/** Stands for kotlin.text.Charsets: DEFAULT is UTF_8. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Charsets {
    public static final java.nio.charset.Charset DEFAULT = kotlin.text.Charsets.UTF_8;

    private Charsets() {
    }

}
