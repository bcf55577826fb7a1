/*
 * Waits delayMillis, then asks the pool to reconnect the relay, but only if the pool is still
 * running and the relay has no connection state. f builds a fresh copy and calls invokeSuspend,
 * which starts run with this object as its continuation.
 */
package app.norravio

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay

/** RetryContinuation launches this in the pool's scope as a coroutine block. */
class ConnectionWatchdog(
    private val delayMillis: Long,
    private val pool: RelayPool,
    private val relay: RelayConnection,
    completion: M3.c_2<*>?,
) : O3.i_2(2, completion as Continuation<Any?>?), W3.e {
    private var started = false

    override fun create(value: Any?, completion: M3.c_2<*>?): M3.c_2<*> = ConnectionWatchdog(delayMillis, pool, relay, completion)

    override fun f(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as M3.c_2<*>?) as ConnectionWatchdog).invokeSuspend(Result.success(Unit))

    /** Runs [run] with this lambda as its continuation; resumed once run completes. */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // When run finishes it resumes this object, so this flag returns Unit instead of starting
        // run a second time.
        if (started) return Unit
        started = true
        @Suppress("UNCHECKED_CAST")
        return (this::run as suspend () -> Unit).startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
    }

    suspend fun run() {
        delay(delayMillis)
        if (!pool.running) {
            return
        }
        // A relay whose state connect has already set is left alone.
        if (relay.state == null) {
            pool.connect(relay)
        }
    }
}
