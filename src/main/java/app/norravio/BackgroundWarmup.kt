/*
 * Wraps WarmupService.warmUp in a suspend block that takes a CoroutineScope and ignores it.
 */
package app.norravio

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that runs [WarmupService.warmUp].
 */
class BackgroundWarmup : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WarmupService.warmUp()
    }
}
