package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A gated click task (the contact list's save and remove clicks launch it): runs [action] once
 * RequestGate.checkIdle passes for [purpose]; nothing when it is refused.
 */
class RunTaskCoroutine(
    private val purpose: String,
    private val action: () -> Any?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (RequestGate.checkIdle(purpose)) action()
    }
}
