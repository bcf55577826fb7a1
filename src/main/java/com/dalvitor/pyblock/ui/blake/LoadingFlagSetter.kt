package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.CoroutineScope

private suspend fun loadingFlagSetter(
    repository: suspend () -> Unit,
    loadingState: androidx.compose.runtime.MutableState<Boolean>
) {
    // The flag is raised before repository runs and is cleared only after it returns normally.
    loadingState.value = true
    repository()
    loadingState.value = false
}

/** LaunchAction's kind 3: runs [loadingFlagSetter] with the click's action and loading state. */
class LoadingFlagSetter(
    private val repository: suspend () -> Unit,
    private val loadingState: androidx.compose.runtime.MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    /** The form LaunchAction (Java) builds: the action as a raw Function1, and R8's completion slot. */
    @Suppress("UNCHECKED_CAST")
    constructor(repository: Function1<*, *>, loadingState: v0.U_2, completion: Any?) :
        this(repository as suspend () -> Unit, loadingState as androidx.compose.runtime.MutableState<Boolean>)

    override suspend fun invoke(scope: CoroutineScope) = loadingFlagSetter(repository, loadingState)
}
