package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.media2.PyBlockMediaUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The drag of one crop-frame handle (PanelContent's crop overlay, a pointerInput block): the
 * handle at direction ([dx], [dy]) resizes the centred frame on its axes, between [minSize] and the
 * available size; zoom and pan are then kept within what still covers the frame.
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
        detectDragGestures { change, drag ->
            change.consume()
            // The frame stays centred, so a handle moved by d changes the side by 2 d.
            if (dx != 0) frameWidth.i(maxOf(minSize, minOf(frameWidth.h() + dx * drag.x * 2f, availableWidth)))
            if (dy != 0) frameHeight.i(maxOf(minSize, minOf(frameHeight.h() + dy * drag.y * 2f, availableHeight)))
            val crop = PyBlockMediaUtils.computeFrameLayout(imageWidth, imageHeight,
                frameWidth.h().toDouble(), frameHeight.h().toDouble(), (zoom.value as Number).toDouble(),
                (offsetX.value as Number).toDouble(), (offsetY.value as Number).toDouble())
            zoom.value = crop.zoom
            offsetX.value = crop.offsetX
            offsetY.value = crop.offsetY
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun f(scope: Any?, continuation: Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(scope as PointerInputScope, continuation as Continuation<Unit>)
}
