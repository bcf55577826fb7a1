@file:JvmName("PullJoins")
@file:Suppress("UNCHECKED_CAST")

package t0

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// The @Composable half of t0.i_2 (PullToRefreshBox).

/** PullToRefreshBox: a null state, alignment or indicator takes the default. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun pullToRefreshBox(
    isRefreshing: Boolean, onRefresh: Function0<*>, modifier: Modifier?, state: PullToRefreshState?,
    contentAlignment: Alignment?, indicator: Any?, content: Any,
) {
    val pullState = state ?: rememberPullToRefreshState()
    PullToRefreshBox(
        isRefreshing, { onRefresh.invoke() }, modifier ?: Modifier, pullState, contentAlignment ?: Alignment.TopStart,
        indicator?.let { D0.e.asFunction<@Composable BoxScope.() -> Unit>(it) } ?: {
            PullToRefreshDefaults.Indicator(state = pullState, isRefreshing = isRefreshing, modifier = Modifier.align(Alignment.TopCenter))
        },
        D0.e.asFunction<@Composable BoxScope.() -> Unit>(content),
    )
}
