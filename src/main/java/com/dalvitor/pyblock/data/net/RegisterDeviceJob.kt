/*
 * Runs a PushRegistrationJob on the IO dispatcher with its token as the endpoint; the result is
 * discarded and exceptions propagate.
 */
package com.dalvitor.pyblock.data.net

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisterDeviceJob(private val context: Context, private val token: String, private val addresses: List<String>) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            PushRegistrationJob(token, addresses, context).run()
        }
    }
}
