package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Clears a transient [visible] flag after a fixed delay of 1.5s,
 * if it is set when the call starts.
 */
class DelayedFlagReset(
    private val visible: MutableState<Boolean>,
) {
    suspend fun run() {
        // The flag is checked only once at the start, so a flag set later during the call is left
        // alone.
        if (visible.value) {
            delay(1_500)
            visible.value = false
        }
    }
}
