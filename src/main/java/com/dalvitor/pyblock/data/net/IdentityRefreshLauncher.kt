/*
 * Runs a non-forced identity registration on the IO dispatcher, ignoring the result and catching
 * any exception so it does not reach the caller.
 */
package com.dalvitor.pyblock.data.net

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IdentityRefreshLauncher(private val context: Context) {
        suspend fun run() {
            runCatching {
                withContext(Dispatchers.IO) {
                    IdentityRegistration(context, force = false).run()
                }
            }
        }
    }
