package app.dm

import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Lets at most [limit] blocks run at once; the others wait for a turn (ScamGuard runs up to 20
 * scam checks and one privacy note at a time through it).
 */
class DedupFilter(@JvmField val limit: Int) {

    private val permits = Semaphore(limit)

    suspend fun runDeduped(block: suspend () -> Any?): Any? = permits.withPermit { block() }

    /** The name CheckContinuation2 resumes [runDeduped] by. */
    suspend fun check(block: suspend () -> Any?): Any? = runDeduped(block)
}
