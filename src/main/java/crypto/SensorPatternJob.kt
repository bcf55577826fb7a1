package crypto

import app.crypto.SensorRegistry
import kotlinx.coroutines.CoroutineScope

/**
 * The vanity search app.actions.ActionRunner kind 17 launches with its 32-byte seed digest, the address prefix
 * ("1" + pattern) and the registry holding its state. Only that never-constructed kind names it, and the files hold
 * no search: it does nothing.
 */
class SensorPatternJob(
    private val digest: ByteArray,
    private val prefix: String,
    private val registry: SensorRegistry,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
