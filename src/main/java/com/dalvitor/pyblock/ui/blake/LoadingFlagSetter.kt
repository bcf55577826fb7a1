/*
 * Sets loadingState true around the repository call. If the call throws, the flag stays true.
 */
package com.dalvitor.pyblock.ui.blake

private suspend fun loadingFlagSetter(
    repository: suspend () -> Unit,
    loadingState: androidx.compose.runtime.MutableState<Boolean>
) {
    loadingState.value = true
    repository()
    loadingState.value = false
}
