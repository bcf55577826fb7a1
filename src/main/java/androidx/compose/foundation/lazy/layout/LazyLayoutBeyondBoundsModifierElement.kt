@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.lazy.layout

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection

/**
 * Stands for the beyond-bounds modifier of a lazy layout (a later foundation's
 * LazyLayoutBeyondBoundsModifierElement), which core/PyblockUtils.kt's copy of LazyList attaches:
 * in foundation 1.7.6 that modifier is LazyLayoutBeyondBoundsModifierLocal, with the same arguments.
 */
internal fun LazyLayoutBeyondBoundsModifierElement(
    state: LazyLayoutBeyondBoundsState,
    beyondBoundsInfo: LazyLayoutBeyondBoundsInfo,
    reverseLayout: Boolean,
    layoutDirection: LayoutDirection,
    orientation: Orientation,
): Modifier = LazyLayoutBeyondBoundsModifierLocal(state, beyondBoundsInfo, reverseLayout, layoutDirection, orientation)
