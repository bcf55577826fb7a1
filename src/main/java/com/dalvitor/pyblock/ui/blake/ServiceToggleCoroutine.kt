package com.dalvitor.pyblock.ui.blake

import app.perks.PerksApi

/**
 * [ServiceToggleCoroutine] stores the card-block setting.
 */
internal class ServiceToggleCoroutine(private val enabled: Boolean) {
    suspend fun run() {
        // Nothing is caught here; errors reach the caller.
        PerksApi.setBlockCard(enabled)
    }
}
