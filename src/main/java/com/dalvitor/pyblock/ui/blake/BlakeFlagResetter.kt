/*
 * Clears a true flag after a 1.5-second delay; a flag already false is left untouched.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun resetBlakeFlag(flagState: MutableState<Boolean>) {
        // Auto-dismiss the transient feedback after 1.5s.
        if (!flagState.value) return
        delay(1_500)
        flagState.value = false
}
