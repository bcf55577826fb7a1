package f4;

import kotlin.text.StringsKt;

/**
 * Stands for kotlin.text.StringsKt (StringNumberConversionsJVMKt, R8 name): b0 is toDoubleOrNull;
 * a0 and Z are the check that toFloatOrNull and toBigDecimalOrNull make before they parse.
 */
public final class q_2 {
    private q_2() {
    }

    public static Double b0(String s) {
        return StringsKt.toDoubleOrNull(s);
    }

    public static boolean a0(String s) {
        return StringsKt.toFloatOrNull(s) != null;
    }

    public static boolean Z(String s) {
        return StringsKt.toDoubleOrNull(s) != null;
    }
}
