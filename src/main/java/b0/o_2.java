/*
 * Box helpers: one gets a box measure policy wrapped in the project's e1.E_2 type, and the other
 * places an empty box.
 */
package b0;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/** Stands for androidx.compose.foundation.layout.BoxKt. */
public final class o_2 {
    private o_2() {
    }

    /** maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints). */
    public static e1.E_2 e(Alignment alignment, boolean propagateMinConstraints) {
        // A new wrapper is made on every call, even when the library hands back the same policy.
        return new e1.E_2.Of(BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints));
    }

    /** Box(modifier), the empty box. */
    public static void a(Modifier modifier, Composer composer, int changed) {
        BoxKt.Box(modifier, composer, changed);
    }
}
