package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Turns a set flag back off after two seconds; a flag that is already clear returns at once.
 */
suspend fun hideAfterDelay(flag: MutableState<Boolean>) {
    if (flag.value) {
        delay(2000L)
        flag.value = false
    }
}
