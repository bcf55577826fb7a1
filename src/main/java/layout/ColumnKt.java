package layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Stands for androidx.compose.foundation.layout.SpacerKt (Spacer), under the name some files use. */
public final class ColumnKt {
    private ColumnKt() {
    }

    /** Spacer(modifier). */
    public static void spacer(Modifier modifier, Composer composer) {
        b0.c_2.b(modifier, composer);
    }
}
