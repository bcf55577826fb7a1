/*
 * Runs the task at once and then every 20 seconds until cancelled, but only when repeatEveryMillis
 * is true.
 */
package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.delay

class RepeatingTaskLoop(
    private val repeatEveryMillis: Boolean,
    private val task: suspend () -> Unit,
) {
    suspend fun run() {
        if (!repeatEveryMillis) return
        task()
        while (true) {
            delay(20_000)
            task()
        }
    }
}
