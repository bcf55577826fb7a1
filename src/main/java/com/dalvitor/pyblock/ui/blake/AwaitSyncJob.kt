package com.dalvitor.pyblock.ui.blake

/**
 * Suspends on [JobQueue.drainQueue].
 */
class AwaitSyncJob {
    /** Drains the job queue. */
    suspend fun run() {
        // Returns only when drainQueue returns, so a caller of run waits for the whole queue.
        JobQueue.drainQueue()
    }
}
