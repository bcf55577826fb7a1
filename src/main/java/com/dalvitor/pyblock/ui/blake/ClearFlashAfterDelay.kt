/*
 * After six seconds, clears the shared stage event only if it still holds the flash read at the
 * start.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState

suspend fun clearFlashAfterDelay(ministeps: MutableState<Flash?>) {
    val current = ministeps.value ?: return
    kotlinx.coroutines.delay(6_000L)
    if (StageClearNotifier.stageEvents.value == current) {
        StageClearNotifier.stageEvents.value = null
    }
}
