/*
 * Runs in the background while the vault is unlocked and no space is open, checking the canary
 * when the armed record is due. It exits for good once either condition fails.
 */
package app.canary

import android.content.Context
import app.vault.VaultKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Runs the periodic canary check (initial 2-8 min jitter, then 4h + 0-4h). */
class CanaryCheckLoop(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(120_000L + CanaryMonitor.random.nextInt(360_001))
        while (scope.isActive) {
            // These return rather than skip a round, so the loop is not resumed later.
            if (!VaultKeys.isUnlocked()) return
            if (SpaceRegistry.isOpen()) return
            val lastChecked = CanaryMonitor.record?.takeIf { it.armed }?.checkedAt
            val now = CanaryMonitor.nowSeconds()
            // The check runs if there is no armed record, no timestamp, or 14,400 s or more have
            // passed; e.g. checkedAt 1000 and now 15,400 triggers it.
            if (lastChecked == null || lastChecked <= 0 || now - lastChecked >= 4 * 60 * 60) {
                runCatching { CanaryMonitor.checkCanary(context, false) }
            }
            delay(4 * 60 * 60 * 1000L + CanaryMonitor.random.nextInt(4 * 60 * 60 * 1000 + 1))
        }
    }
}
