package com.dalvitor.pyblock.data.net

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * SubscriptionManager.refresh's follow-up on PushRegistrar's scope once the tier is known: the
 * wallet addresses are registered for push again (PushRegistrar.syncPendingWallets).
 */
class DateContent(private val context: Context, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        PushRegistrar.syncPendingWallets(context)
    }
}
