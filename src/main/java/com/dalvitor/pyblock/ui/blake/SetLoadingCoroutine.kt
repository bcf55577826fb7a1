package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// wraps `suspend` actions: set loading=true, run, then false
private suspend fun withLoading(action: suspend () -> Unit, loadingState: MutableState<Boolean>) {
    loadingState.value = true
    action()
    // Runs only when action returns normally. If it throws, loading stays true.
    loadingState.value = false
}

/** LaunchAction's kind 0: runs [withLoading] with the click's action and loading state. */
class SetLoadingCoroutine(
    private val action: suspend () -> Unit,
    private val loadingState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    /** The form LaunchAction (Java) builds: the action as a raw Function1, and R8's completion slot. */
    @Suppress("UNCHECKED_CAST")
    constructor(action: Function1<*, *>, loadingState: v0.U_2, completion: Any?) :
        this(action as suspend () -> Unit, loadingState as MutableState<Boolean>)

    override suspend fun invoke(scope: CoroutineScope) = withLoading(action, loadingState)
}
