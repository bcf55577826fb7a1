/*
 * Sends transform gestures in a scope to a ZoomAnchorHandler, which is built from the two ints,
 * the float, the scope and maxAlpha.
 */
package com.dalvitor.pyblock.ui.blake

import N0.packed
import androidx.compose.foundation.gestures.detectTransformGestures

suspend fun LaunchPulseSequence(
    scope: a1.C_2,
    durationMs: Int,
    repeatCount: Int,
    minAlpha: Float,
    maxAlpha: v0.U_2,
) {
    val pulse =
        ZoomAnchorHandler(
            durationMs,
            repeatCount,
            minAlpha,
            scope,
            maxAlpha,
        )
    // Centroid and pan are packed to raw values and wrapped by N0.c_2 before reaching k.
    scope.detectTransformGestures(panZoomLock = false, onGesture = { centroid, pan, zoom, rotation ->
        pulse.k(N0.c_2(centroid.packed()), N0.c_2(pan.packed()), zoom, rotation)
    })
}
