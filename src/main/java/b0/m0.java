/*
 * Builds a row measure policy with the library and wraps it in n0, so project code receives the
 * project type.
 */
package b0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

/** Stands for androidx.compose.foundation.layout.RowKt. */
public final class m0 {
    private m0() {
    }

    /** rowMeasurePolicy(arrangement, alignment). */
    public static n0 b(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        // composer and changed pass straight through to the library's composable call.
        return new n0(RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed));
    }
}
