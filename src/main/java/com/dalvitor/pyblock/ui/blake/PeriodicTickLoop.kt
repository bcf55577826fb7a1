package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

/** Sets [listener] to the current time in milliseconds once per second. */
internal suspend fun PeriodicTickLoop(listener: MutableLongState) {
    // This loop never returns on its own and ends only when the coroutine is cancelled. The first
    // update comes after one second.
    while (true) {
        delay(1_000)
        listener.longValue = System.currentTimeMillis()
    }
}
