package com.dalvitor.pyblock.data.net

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the token on the IO dispatcher; the caller suspends until storing ends or fails.
 */
class StoreTokenJob(private val context: Context, private val token: String) {
    suspend fun run(scope: CoroutineScope) {
        // A failure is swallowed; the result is not used.
        runCatching { withContext(Dispatchers.IO) { BiometricEncryption(context).storeToken(token) } }
    }
}
