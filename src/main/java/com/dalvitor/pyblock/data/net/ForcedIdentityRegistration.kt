/*
 * Runs a forced identity registration on the IO dispatcher, which bypasses the 12-hour skip, and
 * discards its Boolean result.
 */
package com.dalvitor.pyblock.data.net

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ForcedIdentityRegistration(private val context: Context) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            IdentityRegistration(context, force = true).run()
        }
    }
}
