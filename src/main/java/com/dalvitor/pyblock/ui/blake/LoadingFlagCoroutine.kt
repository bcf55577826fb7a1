package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the flag true while load runs. If load throws, the flag stays true.
 */
class LoadingFlagCoroutine(
    private val load: suspend () -> Unit,
    private val loading: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /** The form LaunchAction (Java) builds: the action as a raw Function1, and R8's completion slot. */
    @Suppress("UNCHECKED_CAST")
    constructor(load: Function1<*, *>, loading: v0.U_2, completion: Any?) :
        this(load as suspend () -> Unit, loading as MutableState<Boolean>)

    override suspend fun invoke(scope: CoroutineScope) {
        loading.value = true
        load()
        loading.value = false
    }
}
