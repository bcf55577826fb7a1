package app.canary

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DuressAlarmTask(
    private val context: Context,
    private val timestamp: Long,
    completion: Any? = null,  // PostUnlockTask launches it as a suspend block
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launched: CoroutineScope) = run()

    suspend fun run() {
        // Record the duress use first.
        runCatching {
            // Failures here are swallowed so the delayed check still runs.
            val store0 = SpaceRegistry.INSTANCE.getStore1(context.applicationContext)
            store0.writeRecord(MeshService.DURESS_USED, timestamp)
        }

        // Wait a random 1 to 4 minutes before running the canary check.
        val delayMs = CanaryMonitor.random.nextInt(180_000) + 60_000L
        delay(delayMs)
        runCatching { CanaryMonitor.checkCanary(context, true) }
    }
}
