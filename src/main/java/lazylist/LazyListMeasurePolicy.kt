@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package lazylist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.GraphicsContext
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.CoroutineScope

/**
 * Stands for the measure policy of Compose foundation's LazyList (1.7.6: the lambda that
 * rememberLazyListMeasurePolicy remembers, same parameters in the same order), which
 * core/PyblockUtils.kt's copy of LazyList builds. The library class is private to LazyList.kt, so
 * it is made by reflection.
 */
@Suppress("UNCHECKED_CAST")
fun LazyListMeasurePolicy(
    state: LazyListState,
    isVertical: Boolean,
    contentPadding: PaddingValues,
    reverseLayout: Boolean,
    itemProviderLambda: () -> Any,
    verticalArrangement: Arrangement.Vertical?,
    horizontalArrangement: Arrangement.Horizontal?,
    stickyHeadersEnabled: Boolean,
    beyondBoundsItemCount: Int,
    coroutineScope: CoroutineScope,
    graphicsContext: GraphicsContext,
    horizontalAlignment: Alignment.Horizontal?,
    verticalAlignment: Alignment.Vertical?,
): LazyLayoutMeasureScope.(Constraints) -> MeasureResult {
    val policy = Class.forName("androidx.compose.foundation.lazy.LazyListKt\$rememberLazyListMeasurePolicy\$1\$1")
    val constructor = policy.declaredConstructors.single()
    constructor.isAccessible = true
    return constructor.newInstance(
        state, isVertical, contentPadding, reverseLayout, itemProviderLambda, verticalArrangement,
        horizontalArrangement, stickyHeadersEnabled, beyondBoundsItemCount, coroutineScope, graphicsContext,
        horizontalAlignment, verticalAlignment,
    ) as LazyLayoutMeasureScope.(Constraints) -> MeasureResult
}
