/*
 * Runs KeyHardwareChecker on the IO dispatcher, then stores its Boolean result in target after
 * resuming.
 */
package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState as U_2

private class ComputeFlagState(
    private val target: U_2<Boolean>,
) {
    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            KeyHardwareChecker()
        }
        target.value = result
    }
}
