/*
 * When `loading` is true, waits 1500 ms and then clears it. When it is false, returns at once
 * without touching the flag.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ResetFlagDelayCoroutine(
    private val loading: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (loading.value) {
            delay(1500)
            loading.value = false
        }
    }
}
