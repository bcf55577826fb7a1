package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * LaunchAction's default kind: holds the busy flag true while the click's action runs, as its
 * other kinds do with their flags.
 */
class BusyFlagCoroutine(
    private val action: suspend () -> Unit,
    private val busy: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    /** The form LaunchAction (Java) builds: the action as a raw Function1, and R8's completion slot. */
    @Suppress("UNCHECKED_CAST")
    constructor(action: Function1<*, *>, busy: v0.U_2, completion: Any?) :
        this(action as suspend () -> Unit, busy as MutableState<Boolean>)

    override suspend fun invoke(scope: CoroutineScope) {
        busy.value = true
        action()
        busy.value = false
    }
}
