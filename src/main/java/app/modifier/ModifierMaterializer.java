package app.modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Stands for androidx.compose.ui.ComposedModifierKt (materialize), under the name some files use. */
public final class ModifierMaterializer {
    private ModifierMaterializer() {
    }

    /** composer.materialize(modifier). */
    public static H0.o_2 materialize(Modifier modifier, Composer composer) {
        return H0.a_2.d(modifier, composer);
    }
}
