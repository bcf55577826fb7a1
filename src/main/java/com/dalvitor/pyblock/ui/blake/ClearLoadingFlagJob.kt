/*
 * Suspend job that awaits the repository's H() call and then sets the loading flag to false and
 * the loaded flag to true.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ClearLoadingFlagJob(
    private val viewModel: ScreenDependencies,
    private val loadingOwner: MutableState<Any?>,
    private val loadedOwner: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.repository.H()
        } finally {
            // This runs in finally, so both flags change even when H() throws, and the exception
            // still reaches the caller afterwards.
            loadingOwner.value = false
            loadedOwner.value = true
        }
    }
}
