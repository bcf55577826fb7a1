/*
 * Static helpers that call Compose's composed-modifier functions and pass the result through
 * o_2.of, so callers always get an o_2.
 */
package H0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.InspectableValueKt;
import kotlin.jvm.functions.Function3;

/** Stands for androidx.compose.ui.ComposedModifierKt. */
public final class a_2 {
    private a_2() {
    }

    /** Composer.materialize(modifier). */
    public static o_2 d(Modifier modifier, Composer composer) {
        return o_2.of(ComposedModifierKt.materializeModifier(composer, modifier));
    }

    /** Modifier.composed(factory). */
    public static o_2 b(Modifier modifier, Function3 factory) {
        // The composed modifier records no inspector info for this factory.
        return o_2.of(ComposedModifierKt.composed(modifier, InspectableValueKt.getNoInspectorInfo(), factory));
    }
}
