package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Clears `flag` after 1.5 seconds, only if it is set.
 */
internal suspend fun ResetFlagAfterDelay2(flag: MutableState<Boolean>) {
    // The flag is checked only once. After 1500 ms it is cleared even if it changed in the
    // meantime.
    if (flag.value) {
        delay(1500)
        flag.value = false
    }
}
