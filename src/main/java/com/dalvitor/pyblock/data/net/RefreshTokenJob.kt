/*
 * Stores the given token through BiometricEncryption on the IO dispatcher; unlike StoreTokenJob,
 * exceptions reach the caller.
 */
package com.dalvitor.pyblock.data.net

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshTokenJob(private val context: Context, private val token: String) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            BiometricEncryption(context).storeToken(token)
        }
    }
}
