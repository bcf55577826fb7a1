/*
 * Suspend job that stores the repository's f(url) answer in result and clears loadingOwner once f
 * returns or throws.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class LoadPageJob(
    private val viewModel: ScreenDependencies,
    private val url: String,
    private val result: MutableState<app.ixderex.AccountInfo?>,
    private val loadingOwner: MutableState<Boolean>,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val r = viewModel.repository.f(url)
            result.value = r
        } finally {
            loadingOwner.value = false
        }
    }
}
