package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState

// wraps `suspend` actions: set loading=true, run, then false
private suspend fun withLoading(action: suspend () -> Unit, loadingState: MutableState<Boolean>) {
    loadingState.value = true
    action()
    // Runs only when action returns normally. If it throws, loading stays true.
    loadingState.value = false
}
