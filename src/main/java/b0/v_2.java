/*
 * Builds a column measure policy with the library and wraps it in x, so project code receives the
 * project type.
 */
package b0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

/** Stands for androidx.compose.foundation.layout.ColumnKt. */
public final class v_2 {
    private v_2() {
    }

    /** columnMeasurePolicy(arrangement, alignment). */
    public static x a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        // composer and changed pass straight through to the library's composable call.
        return new x(ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed));
    }
}
