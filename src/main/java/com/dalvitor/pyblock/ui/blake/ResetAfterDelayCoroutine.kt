/*
 * Clears the loading flag after 1500 ms; if cancelled earlier, the flag stays set.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun resetAfterDelay(loading: MutableState<Boolean>) {
    delay(1500)
    loading.value = false
}
