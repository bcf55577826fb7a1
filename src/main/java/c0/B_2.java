/*
 * Remembers a lazy list state by calling the composable join from Java with the composer and a
 * zero mask.
 */
package c0;

import androidx.compose.runtime.Composer;

/** Stands for androidx.compose.foundation.lazy.LazyListStateKt. */
public final class B_2 {
    private B_2() {
    }

    /** rememberLazyListState(). */
    public static y_2 a(Composer composer) {
        return LazyJoins.rememberListState(composer, 0);
    }
}
