package com.dalvitor.pyblock.ui.blake

import app.perks.PerksApi

/**
 * [ServiceToggleCoroutine] stores the card-block setting.
 */
internal class ServiceToggleCoroutine(
    private val enabled: Boolean,
    completion: Any? = null,  // ToggleAction (its other kinds) launches it as a coroutine block
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // Nothing is caught here; errors reach the caller.
        PerksApi.setBlockCard(enabled)
    }
}
