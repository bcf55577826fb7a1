package core

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.runtime.Composable

/**
 * Holds statics that R8 moved out of library classes: mainExecutor is the shared main-thread
 * executor (CoreUtils.getMainInstance fills it), flingBehavior is foundation
 * ScrollableDefaults.flingBehavior().
 */
object CoreStatics {
    @JvmField
    var mainExecutor: MainExecutor? = null

    @JvmStatic
    @Composable
    fun flingBehavior(): FlingBehavior = ScrollableDefaults.flingBehavior()
}
