/*
 * Gives Java callers a static entry for the material3 text composable and forwards it to
 * M3Joins.text.
 */
package r0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Stands for androidx.compose.material3.TextKt. */
public final class E0_2 {
    private E0_2() {
    }

    /** Text(String, …) with the default mask {@code mask}. */
    public static void b(String text, Modifier modifier, long color, long fontSize, u1.v_2 fontStyle,
            u1.z_2 fontWeight, u1.o_2 fontFamily, long letterSpacing, A1.h_2 textDecoration, A1.g_2 textAlign,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            kotlin.jvm.functions.Function1<Object, Object> onTextLayout, p1.H_2 style, Composer composer,
            int changed, int changed1, int mask) {
        // The caller's mask is passed on, so defaulted arguments are replaced there; changed and
        // changed1 are dropped, and zeros go in their place.
        M3Joins.text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
                mask, composer, 0, 0);
    }
}
