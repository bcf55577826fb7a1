/*
 * If visibleFlag is true when run starts, waits two seconds and then sets it false. Otherwise it
 * returns immediately.
 */
package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState as U_2

private class ResetFlagAfterDelay(
    private val visibleFlag: U_2<Boolean>,
) {
    suspend fun run() {
        val peerColors = MeshScreens.peerColors
        if (visibleFlag.value) {
            delay(2000)
            val peerColorsAgain = MeshScreens.peerColors
            visibleFlag.value = false
        }
    }
}
