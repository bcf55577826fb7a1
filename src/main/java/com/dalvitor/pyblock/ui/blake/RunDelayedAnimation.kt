/*
 * Listens for drag gestures and sends each drag event to a GestureDragHandler built from the
 * twelve values. The scope itself is not passed to the handler, and this function runs no delay or
 * animation of its own.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import v0.Y_2

suspend fun RunDelayedAnimation(
  scope: PointerInputScope,
  delayMs: Int,
  startIndex: Int,
  endIndex: Int,
  initialDelay: Float,
  challengeComplete: Float,
  stepCount: Int,
  propertyName: Float,
  offsetState: Y_2,
  scaleState: Y_2,
  originalParamMode: MutableState<Boolean>,
  activeState: MutableState<Float>,
  targetState: MutableState<Float>,
) {
  val handler =
    GestureDragHandler(
      delayMs,
      startIndex,
      endIndex,
      initialDelay,
      challengeComplete,
      stepCount,
      propertyName,
      offsetState,
      scaleState,
      originalParamMode,
      activeState,
      targetState,
    )
  // Only onDrag is given, so drag start, end and cancel keep the library defaults. The call
  // suspends while pointer input is active.
  scope.detectDragGestures(onDrag = handler)
}
