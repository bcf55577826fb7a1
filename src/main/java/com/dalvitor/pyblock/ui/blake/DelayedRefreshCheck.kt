/*
 * Waits one minute when there is no session, then starts a refresh only if the session is still
 * missing and neither flag is set.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedRefreshCheck(
    private val sessionState: MutableState<PixelBundle?>,
    private val enabledState: MutableState<Boolean>,
    private val busyState: MutableState<Boolean>,
    private val items: List<String>,
    private val resultState: MutableState<Any?>
) {
    suspend fun run() {
        // If a session already exists, run returns at once without waiting.
        if (sessionState.value != null) return
        delay(60000L)
        // Still nothing after a minute and nothing running: start a new attempt.
        if (sessionState.value == null && !enabledState.value && !busyState.value) {
            startRefresh(items, resultState, busyState, enabledState, false)
        }
    }

}
