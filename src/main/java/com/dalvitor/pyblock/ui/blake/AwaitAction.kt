package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.CoroutineScope

/** Runs the given suspend action. */
class AwaitAction(
    private val flow: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /** The form LaunchAction (Java) builds: the action as a raw Function1, and R8's completion slot. */
    @Suppress("UNCHECKED_CAST")
    constructor(flow: Function1<*, *>, completion: Any?) : this(flow as suspend () -> Unit)

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs in the caller's coroutine; the scope is not passed on.
        flow()
    }
}
