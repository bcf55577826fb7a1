/*
 * Listens for taps: a long press goes to ResultHandler with the message and error state, and a
 * plain tap goes to ValueForwarder.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.dm.DmMessage

class ObserveStateJob(
    private val message: DmMessage,
    private val errorState: MutableState<String?>,
    private val enabled: Boolean,
    private val callback: (Any?) -> Unit
) {
    suspend fun run(scope: PointerInputScope) {
        // detectTapGestures keeps handling taps until the scope is cancelled.
        scope.detectTapGestures(
            onLongPress = ResultHandler(message, 0, errorState),
            onTap = ValueForwarder(enabled, callback, message)
        )
    }

}
