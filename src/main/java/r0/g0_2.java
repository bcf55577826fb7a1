/*
 * Forwards Java calls for the circular and linear progress indicators to M3Joins, reordering the
 * arguments into the composables' order.
 */
package r0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Stands for androidx.compose.material3.ProgressIndicatorKt. */
public final class g0_2 {
    private g0_2() {
    }

    /** CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap). */
    public static void a(float strokeWidth, int strokeCap, int changed, long color, long trackColor, Modifier modifier,
            Composer composer) {
        // The caller's changed value is dropped and 0 is passed; the same holds in c.
        M3Joins.circularProgress(modifier, color, strokeWidth, trackColor, strokeCap, composer, 0);
    }

    /** LinearProgressIndicator(modifier, color, trackColor, strokeCap, gapSize). */
    public static void c(float gapSize, int strokeCap, int changed, long color, long trackColor, Modifier modifier,
            Composer composer) {
        // gapSize becomes the linear indicator's gap in dp.
        M3Joins.linearProgress(modifier, color, trackColor, strokeCap, gapSize, composer, 0);
    }
}
