/*
 * Sends drag gestures in a pointer-input scope to a SizeAnimation, which is built from every other
 * argument in the same order.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import N0.packed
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
  originalParamMode: v0.U_2,
  activeState: v0.U_2,
  targetState: v0.U_2,
) {
  val handler =
    SizeAnimation(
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
  // Only onDrag is supplied, so drag start, end and cancel use the defaults. Each change goes
  // through a1.q_2, and each amount is packed and wrapped by N0.c_2.
  scope.detectDragGestures(onDrag = { change, amount -> handler.f(a1.q_2(change), N0.c_2(amount.packed())) })
}
