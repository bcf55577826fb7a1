package androidx.compose.material3;

/**
 * A class R8 merged: the base of the app's payment values (SatsRequest, SatsReceipt) and kotlin's
 * CharsKt hex digit lookup.
 */
public class c_2 {

    /** The value of a hexadecimal digit (c.digitToInt(16)). */
    public static int t(char c) {
        return kotlin.text.CharsKt.digitToInt(c, 16);
    }
}
