/*
 * Forwards the Java call for Scaffold to M3Joins.scaffold, which turns the packed colours, FAB
 * index and untyped slots into material3 values.
 */
package r0;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Stands for androidx.compose.material3.ScaffoldKt. */
public final class n0 {
    private n0() {
    }

    /** Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, fabPosition, containerColor, contentColor, contentWindowInsets, content). */
    public static void a(Modifier modifier, Object topBar, Object bottomBar, Object snackbarHost, Object floatingActionButton,
            int fabPosition, long containerColor, long contentColor, WindowInsets contentWindowInsets, Object content,
            Composer composer, int changed) {
        // Arguments go through in the same order; the caller's changed value is replaced by 0, and
        // Scaffold takes no mask here.
        M3Joins.scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, fabPosition, containerColor,
                contentColor, contentWindowInsets, content, composer, 0);
    }
}
