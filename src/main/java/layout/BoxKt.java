package layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Stands for androidx.compose.foundation.layout.BoxKt (the empty Box), under the name some files use. */
public final class BoxKt {
    private BoxKt() {
    }

    /** Box(modifier). */
    public static void box(Modifier modifier, Composer composer, int changed) {
        b0.o_2.a(modifier, composer, changed);
    }
}
