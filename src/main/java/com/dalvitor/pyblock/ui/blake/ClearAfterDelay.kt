/*
 * Clears a showing message six seconds after run starts; does nothing when no message is set.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ClearAfterDelay(
    private val messageState: MutableState<String?>
) {
    suspend fun run() {
        if (messageState.value != null) {
            delay(6000L)
            messageState.value = null
        }
    }
}
