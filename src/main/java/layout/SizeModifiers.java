package layout;

import androidx.compose.ui.Modifier;

/** Stands for foundation-layout's RowScope.weight and SizeKt.size, under the name some files use (dp as plain numbers). */
public final class SizeModifiers {
    private SizeModifiers() {
    }

    /** weight(weight), fill = true. */
    public static H0.o_2 weight(Modifier modifier, float weight) {
        return b0.o0.a(modifier, weight);
    }

    /** size(size). */
    public static H0.o_2 size(Modifier modifier, float size) {
        return androidx.compose.foundation.layout.c_2.j(modifier, size);
    }
}
