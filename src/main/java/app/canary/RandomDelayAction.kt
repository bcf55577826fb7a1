/*
 * Suspends its caller for a random pause drawn from CanaryMonitor's generator.
 */
package app.canary

import kotlinx.coroutines.delay

suspend fun randomDelayAction() {
        // Random 20-120 second delay
        val delayMillis = (20000L + CanaryMonitor.random.nextInt(100000))
        delay(delayMillis)
    }
