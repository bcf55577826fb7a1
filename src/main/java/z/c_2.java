package z;

import androidx.compose.ui.geometry.CornerRadiusKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.text.CharsKt;

/**
 * Stands for a class R8 merged: ui-unit TextUnitKt (sp), ui-geometry CornerRadiusKt, kotlin
 * CharsKt, and the app's haptics switch and vibrator.
 */
public final class c_2 {
    /** Whether haptic feedback is on. */
    public static boolean b;
    /** The device vibrator, if any. */
    public static android.os.Vibrator a_3;

    private c_2() {
    }

    /** value.sp, packed. */
    public static long B(int value) {
        return TextUnitKt.getSp(value);
    }

    /** value.sp, packed. */
    public static long A(double value) {
        return TextUnitKt.getSp(value);
    }

    /** CornerRadius(x, y), packed. */
    public static long a(float x, float y) {
        return CornerRadiusKt.CornerRadius(x, y);
    }

    /** checkRadix(radix). */
    public static int p(int radix) {
        return CharsKt.checkRadix(radix);
    }

    /** Char.isWhitespace(). */
    public static boolean G(char c) {
        return CharsKt.isWhitespace(c);
    }
}
