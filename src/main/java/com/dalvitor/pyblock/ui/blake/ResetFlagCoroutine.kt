/*
 * Clears a true flag after two seconds; a flag that is already false returns at once.
 */
package com.dalvitor.pyblock.ui.blake

suspend fun resetFlag(flagState: androidx.compose.runtime.MutableState<Boolean>) {
                if (flagState.value) {
                    // If the coroutine is cancelled during this wait, the flag stays true.
                    kotlinx.coroutines.delay(2000L)
                    flagState.value = false
                }
}
