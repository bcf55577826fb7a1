/*
 * Handles press gestures on a direct message. A long press hands a value built from the pressed
 * position to ResultHandler along with errorState, and a tap goes to ValueForwarder with the
 * enabled flag and callback.
 */
package com.dalvitor.pyblock.ui.blake

import N0.packed
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.dm.DmMessage

class ObserveStateJob(
    private val message: DmMessage,
    private val errorState: v0.U_2,
    private val enabled: Boolean,
    private val callback: (Any?) -> Unit
) {
    suspend fun run(scope: PointerInputScope) {
        scope.detectTapGestures(
            onLongPress = { ResultHandler(message, 0, errorState).g(N0.c_2(it.packed())) },
            onTap = ValueForwarder(enabled, callback, message)
        )
    }

}
