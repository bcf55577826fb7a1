/*
 * Forwards a composable content lambda, the current composer and its changed flags unchanged to
 * foundation's LazySaveableStateHolderProvider; the class keeps no state and cannot be
 * instantiated.
 */
package compat;

import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

/** R8-merged helpers: saveableStateHolderProvider is foundation's LazySaveableStateHolderProvider. */
public final class Helpers {
    private Helpers() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void saveableStateHolderProvider(Function3 content, Composer composer, int changed) {
        LazySaveableStateHolderKt.LazySaveableStateHolderProvider(content, composer, changed);
    }
}
