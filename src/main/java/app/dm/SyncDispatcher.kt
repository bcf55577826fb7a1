package app.dm

import android.content.Intent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Hands intents for other apps (the NIP-55 signer) to the screen that can launch them and waits
 * for their result. [pending] counts the screens hosting a launcher; [requests] is the request
 * the screen is to launch; the screen's result callback calls [complete].
 */
object SyncDispatcher {
    @JvmField
    val instance: SyncDispatcher = this

    @JvmField
    @Volatile
    var pending: Int = 0

    @JvmField
    val requests: MutableStateFlow<IntentRequest?> = MutableStateFlow(null)

    /** Completes [request] with the result intent, or null when the other app gave none. */
    @JvmStatic
    fun complete(request: IntentRequest, result: Intent?) {
        request.result.complete(result)
        requests.compareAndSet(request, null)
    }

    /**
     * Asks the screen to launch [intent] and waits up to [timeoutMillis] for the result; null
     * without a screen to launch it, on timeout, or when the other app answered nothing.
     */
    suspend fun sendWithRetry(intent: Intent, timeoutMillis: Long): Intent? {
        if (pending <= 0) return null
        val request = IntentRequest(intent)
        requests.value = request
        try {
            return withTimeoutOrNull(timeoutMillis) { request.result.await() }
        } finally {
            requests.compareAndSet(request, null)
        }
    }
}
