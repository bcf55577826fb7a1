package com.dalvitor.pyblock.ui.blake

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The drag of one crop-frame handle (PanelContent's crop overlay, a pointerInput block): the
 * handle at direction ([dx], [dy]) resizes the centred frame on its axes, between [minSize] and the
 * available size, through the first commit's RunDelayedAnimation (its handler SizeAnimation keeps
 * the image's size, then zoom and pan within what still covers the frame).
 */
class CellPainter(
    private val imageWidth: Int,
    private val imageHeight: Int,
    private val dx: Int,
    private val minSize: Float,
    private val availableWidth: Float,
    private val dy: Int,
    private val availableHeight: Float,
    private val frameWidth: v0.Y_2,
    private val frameHeight: v0.Y_2,
    private val zoom: v0.U_2,
    private val offsetX: v0.U_2,
    private val offsetY: v0.U_2,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : W3.e {
    private val block: suspend PointerInputScope.() -> Unit = {
        RunDelayedAnimation(this, imageWidth, imageHeight, dx, minSize, availableWidth, dy, availableHeight,
            frameWidth, frameHeight, zoom, offsetX, offsetY)
    }

    @Suppress("UNCHECKED_CAST")
    override fun f(scope: Any?, continuation: Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(scope as PointerInputScope, continuation as Continuation<Unit>)
}
