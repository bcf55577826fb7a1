/*
 * Listens for transform gestures in the pointer scope and passes each gesture event to a
 * SelectionTransformHandler built from the given values and states.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import v0.Y_2

suspend fun CollectSelectionState(
  scope: PointerInputScope,
  minX: Y_2,
  maxX: MutableState<String?>,
  minY: Y_2,
  maxY: MutableState<Boolean>,
  selectedWallet: MutableState<Boolean>,
  showEmailDialog: MutableState<Any?>,
) {
  val handler =
    SelectionTransformHandler(
      scope,
      minX,
      maxX,
      minY,
      maxY,
      selectedWallet,
      showEmailDialog,
    )
  // panZoomLock = false lets rotation be reported together with pan and zoom, and the call keeps
  // suspending while pointer input runs.
  scope.detectTransformGestures(panZoomLock = false, onGesture = handler)
}
