/*
 * Attaches drag handling to a pointer input scope through three callbacks that share one reference
 * from X3.s_2. Only the drag-move callback gets the item list and the five states.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import callbacks.DragEndCallback
import dm.DragStartCallback
import sync.SyncDragCallback

class CollectSyncState(
    private val items: List<String>,
    private val stateA: MutableState<Any?>,
    private val stateB: MutableState<Any?>,
    private val stateC: MutableState<Any?>,
    private val stateD: MutableState<Any?>,
    private val stateE: MutableState<Any?>
) {
    suspend fun run(scope: PointerInputScope) {
        // Shared by the drag callbacks below.
        val dragRef = X3.s_2()
        // detectDragGestures keeps waiting for gestures until the scope is cancelled, so run does
        // not return on its own.
        scope.detectDragGestures(
            onDragStart = DragStartCallback(19, dragRef),
            onDragEnd = DragEndCallback(3, dragRef),
            onDrag = SyncDragCallback(items, dragRef, stateA, stateB, stateC, stateD, stateE)
        )
    }

}
