package androidx.compose.foundation

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.ui.Modifier

/**
 * Stands for foundation's scrolling modifier (ScrollingLayoutElement with its scrollable container:
 * state, reverseScrolling, flingBehavior, isScrollable, isVertical): the library's
 * verticalScroll/horizontalScroll modifier.
 */
class f_2(
    state: ScrollState,
    reverseScrolling: Boolean,
    flingBehavior: FlingBehavior?,
    isScrollable: Boolean,
    isVertical: Boolean,
) : Modifier by (
    if (isVertical) Modifier.verticalScroll(state, isScrollable, flingBehavior, reverseScrolling)
    else Modifier.horizontalScroll(state, isScrollable, flingBehavior, reverseScrolling)
)
