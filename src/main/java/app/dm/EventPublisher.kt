package app.dm

import app.norravio.ValueMapper
import app.control.FixedCancel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Low-level publisher for **already-signed** Nostr events. No
 * crypto here — just the transport layer.
 *
 * ### Entry points
 * - `publishToRelays(...)` — fire-and-forget all relays.
 * - `publishWithRetry(url, json, eventId)` — per-relay
 *     retry-with-backoff.
 */
internal object EventPublisher {

    private val httpClient = A4.y_2(A4.x().apply { f(0L, TimeUnit.MILLISECONDS) })

    /** Opens the one-shot relay connection used by [sendEvent]. */
    @Volatile
    var socketFactory: B4.a_2 = B4.a_2(1)

    /** Supplies the pause, in milliseconds, taken before each send. */
    @Volatile
    private var rateLimiter: ValueMapper = ValueMapper(28)

    /** Gate that waits while tor is still bootstrapping; `false` means not ready. */
    @Volatile
    internal var gate: suspend () -> Boolean = { GateCheck() }

    /** Bounded timeout on a single publish attempt. */
    @Volatile
    var timeoutMillis: Long = 25000

    /** Checked before each send; when it returns `true` the publish gives up. */
    @Volatile
    var waitPolicy: FixedCancel = FixedCancel(10)

    /**
     * Backoff between retries within a single publish attempt.
     * [waitPolicy] is checked after each slice.
     */
    @Volatile
    var retryDelays: LongArray = longArrayOf(5_000, 15_000, 45_000, 120_000)

    /** Scope for deferred socket delivery. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Returns `true` when the relay reported rate-limiting. */
    fun isRateLimited(r: Result): Boolean =
        !r.ok && r.message.lowercase().contains("rate-limited")

    /**
     * Each relay gets its own coroutine under a SupervisorJob, so one failing relay does not
     * cancel the others. Returns before any send completes.
     */
    @JvmStatic
    fun publishToRelays(relays: List<String>, signed: String, eventId: String, callback: (String, Result) -> Unit) {
        relays.forEach { url ->
            scope.launch { FetchAndDeliver(callback, url, signed, eventId) }
        }
    }

    suspend fun publishWithRetry(
        url: String,
        eventJson: String,
        eventId: String,
    ): Result {
        // Snapshot the volatile array so a reassignment mid-publish cannot change the loop bounds.
        val delays = retryDelays
        if (waitPolicy()) return Result(false, "")
        var result = sendEvent(url, eventJson, eventId)
        for (attempt in delays.indices) {
            if (result.ok) return result
            // Duplicate = treat as success
            if (result.message.contains("duplicate")) {
                return Result(true, result.message)
            }
            // Hard rejection (not rate-limited / duplicate): surface it immediately
            if (result.message.isNotEmpty() && !isRateLimited(result)) {
                return result
            }
            // Reached only for empty-message failures (timeout, tor not ready, socket error) or
            // rate-limiting. With the default four delays, that is at most five sends and 185 s of
            // backoff (5+15+45+120).
            delay(delays[attempt])
            if (waitPolicy()) return Result(false, "")
            result = sendEvent(url, eventJson, eventId)
        }
        // The last attempt still counts a duplicate as success.
        if (!result.ok && result.message.contains("duplicate")) {
            return Result(true, result.message)
        }
        return result
    }

    /**
     * Low-level network call: gate on tor readiness, establish a one-shot
     * connection through [socketFactory], then race [timeoutMillis]
     * against the relay's answer (whichever comes first wins).
     */
    suspend fun sendEvent(url: String, eventJson: String, eventId: String): Result {
        // The pause comes before the cancel check, so even a cancelled publish waits it out first.
        delay(rateLimiter(3001L) as Long)
        if (waitPolicy()) return Result(false, "")

        // Drop if tor isn't ready.
        if (!gate()) return Result(false, "")

        val deferred = CompletableDeferred<Result>()
        // A throwing factory yields an empty-message failure, which publishWithRetry retries like
        // a timeout.
        val caller = try {
            socketFactory.d(
                url,
                "[\"EVENT\",$eventJson]",
                { id: String, ok: Boolean, message: String ->
                    if (id == eventId) {
                        // Answers for other event ids are ignored, and only the first completion
                        // counts.
                        deferred.complete(Result(ok, message))
                    }
                },
                { deferred.complete(Result(false, "")) },
            )
        } catch (e: Throwable) {
            return Result(false, "")
        }

        return try {
            // A timeout becomes an empty-message failure, so publishWithRetry retries it.
            withTimeoutOrNull(timeoutMillis) { deferred.await() }
                ?: Result(false, "")
        } finally {
            // Runs the handle from socketFactory on every exit, including timeout and
            // cancellation. Its errors are swallowed.
            runCatching { caller() }
        }
    }
}
