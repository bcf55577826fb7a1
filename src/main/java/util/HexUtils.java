package util;

/** Stands for kotlin.text HexExtensionsKt: toHexString in lower case. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class HexUtils {
    private HexUtils() {
    }

    public static String toHexString(byte[] bytes) {
        return kotlin.text.HexExtensionsKt.toHexString(bytes, kotlin.text.HexFormat.Companion.getDefault());
    }
}
