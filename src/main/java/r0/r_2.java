/*
 * Forwards the Java call for MaterialTheme to M3Joins.materialTheme; null theme parts keep the
 * enclosing theme's values, and the caller's changed value becomes 0.
 */
package r0;

import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;

/** Stands for androidx.compose.material3.MaterialThemeKt. */
public final class r_2 {
    private r_2() {
    }

    /** MaterialTheme(colorScheme, shapes, typography, content). */
    public static void a(d_2 colorScheme, Shapes shapes, Typography typography, Object content, Composer composer, int changed) {
        M3Joins.materialTheme(colorScheme, shapes, typography, content, composer, 0);
    }
}
