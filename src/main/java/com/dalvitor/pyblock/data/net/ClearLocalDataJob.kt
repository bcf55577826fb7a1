package com.dalvitor.pyblock.data.net

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Registers identity with false on the IO dispatcher; the caller suspends until that ends.
 */
class ClearLocalDataJob(private val context: Context) {
    suspend fun run(scope: CoroutineScope) {
        // A failure is swallowed; the result is not used.
        runCatching { withContext(Dispatchers.IO) { IdentityRegistration(context, false).run() } }
    }
}
