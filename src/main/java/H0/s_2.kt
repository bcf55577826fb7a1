package H0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import java.util.concurrent.atomic.AtomicReference

internal class s_2(
    private val source: (CoroutineScope) -> Any?,
    private val latest: AtomicReference<r_2?>,
    private val collector: suspend (Any?) -> Any?
) {
    /**
     * Each call replaces the latest session and cancels and joins the previous one before
     * collecting, so only one session collects at a time.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val session = r_2(scope.coroutineContext.job, source(scope))
        val previousSession = latest.getAndSet(session)
        if (previousSession != null) {
            // Stop the session that was running before and wait until it has finished
            previousSession.a.cancelAndJoin()
        }
        try {
            return collector(session.b)
        } finally {
            // Clear the slot only if no newer session has replaced this one
            latest.compareAndSet(session, null)
        }
    }
}
