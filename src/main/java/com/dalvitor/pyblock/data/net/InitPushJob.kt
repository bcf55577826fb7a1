package com.dalvitor.pyblock.data.net

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitPushJob(private val context: Context) {
    suspend fun run(scope: CoroutineScope) {
        // Each step runs on its own; a failure does not stop the next one.
        runCatching { PushRegistrar.syncPendingWallets(context) }
        runCatching { withContext(Dispatchers.IO) { BroadcastEvent(context).broadcast() } }
        runCatching { withContext(Dispatchers.IO) { IdentityRegistration(context, false).run() } }
    }
}
