/*
 * Marks `loading` true, runs the suspending `load`, then marks it false after `load` returns
 * normally.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class LoadingFlagCoroutine(
    private val load: suspend () -> Unit,
    private val loading: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loading.value = true
        load()
        loading.value = false
    }
}
