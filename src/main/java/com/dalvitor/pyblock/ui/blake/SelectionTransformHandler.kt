package com.dalvitor.pyblock.ui.blake

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import app.media2.PyBlockMediaUtils
import v0.Y_2

/**
 * The crop canvas's pinch and pan (CollectSelectionState): each gesture step scales the zoom and
 * moves the pan of the image under the frame, kept to what still covers the frame
 * (PyBlockMediaUtils.computeFrameLayout).
 */
class SelectionTransformHandler(
  @Suppress("UNUSED_PARAMETER") scope: PointerInputScope,
  private val frameWidth: Y_2,
  private val bitmap: MutableState<*>,
  private val frameHeight: Y_2,
  private val zoom: MutableState<*>,
  private val offsetX: MutableState<*>,
  private val offsetY: MutableState<*>,
) : (Offset, Offset, Float, Float) -> Unit {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(centroid: Offset, pan: Offset, gestureZoom: Float, rotation: Float) {
    val image = bitmap.value as Bitmap
    val crop = PyBlockMediaUtils.computeFrameLayout(image.width, image.height, frameWidth.h().toDouble(),
      frameHeight.h().toDouble(), (zoom.value as Number).toDouble() * gestureZoom,
      (offsetX.value as Number).toDouble() + pan.x, (offsetY.value as Number).toDouble() + pan.y)
    (zoom as MutableState<Any?>).value = crop.zoom
    (offsetX as MutableState<Any?>).value = crop.offsetX
    (offsetY as MutableState<Any?>).value = crop.offsetY
  }
}
