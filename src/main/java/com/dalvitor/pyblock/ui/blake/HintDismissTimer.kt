/*
 * If the hint flag is set, it is cleared after 1.8 seconds; if it is unset, the method returns at
 * once.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState

class HintDismissTimer(private val flag: MutableState<Boolean>) {
    suspend fun run() {
        if (flag.value) {
            kotlinx.coroutines.delay(1_800)
            flag.value = false
        }
    }
}
