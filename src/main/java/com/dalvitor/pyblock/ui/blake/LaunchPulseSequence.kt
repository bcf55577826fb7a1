/*
 * Listens for transform gestures and hands each event to a ZoomAnchorHandler built from the given
 * numbers and alpha state. No timing happens here.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun LaunchPulseSequence(
    scope: PointerInputScope,
    durationMs: Int,
    repeatCount: Int,
    minAlpha: Float,
    maxAlpha: MutableState<Float>,
) {
    // Scope goes to the handler after the three numbers, which differs from this function's
    // parameter order.
    val pulse =
        ZoomAnchorHandler(
            durationMs,
            repeatCount,
            minAlpha,
            scope,
            maxAlpha,
        )
    scope.detectTransformGestures(panZoomLock = false, onGesture = pulse)
}
