package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Resets [port] to false two seconds after it was found true. */
internal suspend fun FlagResetDelay(port: MutableState<Boolean>) {
    // The flag is checked once on entry, so a flag set later is not reset.
    if (port.value) {
        delay(2_000)
        port.value = false
    }
}
