/*
 * Sends pan, zoom and rotation gestures from a pointer-input scope to a SelectionTransformHandler,
 * which is built from the two Y_2 values and the four states. The class adapts this to f, which
 * takes the scope and a continuation. The class's fields go to the function by position, and three
 * of them are cast to the state types its parameters declare.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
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
  // With panZoomLock false, rotation is reported together with pan and zoom instead of being
  // locked out once they start.
  scope.detectTransformGestures(panZoomLock = false, onGesture = handler)
}

/**
 * PanelContent's crop canvas hands this to pointerInput: the block runs the function above with the
 * frame's width and height, the bitmap, and the zoom and pan states.
 */
class CollectSelectionState(
  private val frameWidth: Y_2,
  private val bitmap: MutableState<Any?>,
  private val frameHeight: Y_2,
  private val zoom: MutableState<Any?>,
  private val offsetX: MutableState<Any?>,
  private val offsetY: MutableState<Any?>,
  @Suppress("UNUSED_PARAMETER") completion: Any?,
) : W3.e {
  @Suppress("UNCHECKED_CAST")
  override fun f(scope: Any?, continuation: Any?): Any? {
    val block: suspend PointerInputScope.() -> Unit = {
      CollectSelectionState(this, frameWidth, bitmap as MutableState<String?>, frameHeight, zoom as MutableState<Boolean>,
        offsetX as MutableState<Boolean>, offsetY)
    }
    // This runs the block directly on the given scope. It either returns the block's result at
    // once or returns COROUTINE_SUSPENDED and resumes the continuation later.
    return block.startCoroutineUninterceptedOrReturn(scope as PointerInputScope, continuation as Continuation<Unit>)
  }
}
