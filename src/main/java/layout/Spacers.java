package layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Stands for androidx.compose.foundation.layout.SpacerKt, under the name some files use. */
public final class Spacers {
    private Spacers() {
    }

    /** Spacer(modifier). */
    public static void spacer(Modifier modifier, Composer composer) {
        b0.c_2.b(modifier, composer);
    }

    /** The same Spacer, under the name some files use. */
    public static void Spacer(Modifier modifier, Composer composer) {
        b0.c_2.b(modifier, composer);
    }
}
