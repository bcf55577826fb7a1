/*
 * Gives Java callers a static entry to the pull-to-refresh composable in PullJoins.
 */
package t0;

import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

/** Stands for androidx.compose.material3.pulltorefresh.PullToRefreshKt. */
public final class i_2 {
    private i_2() {
    }

    /** PullToRefreshBox(isRefreshing, onRefresh, modifier, state, contentAlignment, indicator, content). */
    public static void a(boolean isRefreshing, Function0 onRefresh, Modifier modifier, PullToRefreshState state,
            Alignment contentAlignment, Object indicator, Object content, Composer composer, int changed) {
        // The seven arguments go on unchanged, followed by the composer and a changed mask of 0,
        // as a @Composable function takes them from Java.
        PullJoins.pullToRefreshBox(isRefreshing, onRefresh, modifier, state, contentAlignment, indicator, content, composer, 0);
    }
}
