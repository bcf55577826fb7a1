package com.dalvitor.pyblock.ui.blake

import app.account.SubscriptionManager
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Refreshes the subscription and publishes the current tier, "free" when none is known. */
class StatusLoaderCoroutine(
    private val status: MutableState<String?>,
    completion: Any? = null,  // ToggleAction (kind 0) launches it as a coroutine block
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The refresh runs before getTier so the tier read is current. A null tier is stored as
        // "free".
        SubscriptionManager.refresh()
        status.value = SubscriptionManager.getTier() ?: "free"
    }
}
