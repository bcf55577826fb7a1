/*
 * Forwards the Java call for Icon to M3Joins.icon in the same argument order, passing 0 instead of
 * the caller's changed value.
 */
package r0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Stands for androidx.compose.material3.IconKt. */
public final class p_2 {
    private p_2() {
    }

    /** Icon(imageVector, contentDescription, modifier, tint). */
    public static void a(U0.e imageVector, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed) {
        M3Joins.icon(imageVector, contentDescription, modifier, tint, composer, 0);
    }
}
