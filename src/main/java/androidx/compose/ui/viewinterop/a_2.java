/*
 * Lets Java callers reach AndroidView through ViewJoins' composable wrapper.
 */
package androidx.compose.ui.viewinterop;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/** Stands for androidx.compose.ui.viewinterop.AndroidView_androidKt. */
public final class a_2 {
    private a_2() {
    }

    /** AndroidView(factory, modifier, update). */
    public static void b(Function1 factory, Modifier modifier, Function1 update, Composer composer, int changed) {
        // The caller's changed flags are dropped and 0 is passed, so no argument counts as known
        // unchanged.
        ViewJoins.androidView(factory, modifier, update, composer, 0);
    }
}
