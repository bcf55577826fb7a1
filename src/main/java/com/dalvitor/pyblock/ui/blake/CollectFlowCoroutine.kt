/*
 * Installs a tap detector whose long press is handled by `StateCallback` case 6 with `sink`. The
 * call suspends for as long as gestures are being detected.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

class CollectFlowCoroutine(
    private val sink: MutableState<Any?>
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onLongPress = StateCallback(6, sink))
    }
}
