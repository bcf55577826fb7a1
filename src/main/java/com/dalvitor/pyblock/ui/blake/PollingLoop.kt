/*
 * Runs body at once, then every 20 seconds until cancelled; does nothing when inactive.
 */
package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.delay

private suspend fun pollingLoop(active: Boolean, body: suspend () -> Unit) {
    if (!active) return
    body()
    while (true) {
        kotlinx.coroutines.delay(20_000L)
        body()
    }
}
