package com.dalvitor.pyblock.data.blake

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.security.SecureRandom

/**
 * Repeats a full sync: every 10 s while the cache is empty, otherwise after
 * a random wait of 90-150 s.
 */
internal class JitteredRetryLoop(private val context: Context) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val random = SecureRandom()
        while (scope.isActive) {
            // With an empty cache the wait is 10 s. Otherwise it is 90 000 ms plus 0 to 59 999 ms,
            // roughly 90 to 150 s.
            val delayMs = if (BlakeWalletSync.allUtxos().isEmpty()) 10_000L else 90_000L + random.nextInt(60_000)
            delay(delayMs)
            runCatching { BlakeWalletSync.syncAll(context) }
        }
    }
}
