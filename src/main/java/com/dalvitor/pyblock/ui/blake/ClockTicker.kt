package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.delay
import state.ObservableValue

/** Updates [clock] with the current time once per second. */
private suspend fun ClockTicker(clock: ObservableValue<Long>) {
    // The first update comes one second after start. The loop runs until the coroutine is
    // cancelled.
    delay(1000)
    while (true) {
        clock.value = System.currentTimeMillis()
        delay(1000)
    }
}
