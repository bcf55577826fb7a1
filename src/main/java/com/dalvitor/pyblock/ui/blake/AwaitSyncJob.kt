package com.dalvitor.pyblock.ui.blake

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Suspends on [JobQueue.drainQueue]. MainScreen launches it as its effect block.
 */
class AwaitSyncJob(arity: Int, completion: M3.c_2<*>?) :
    O3.i_2(arity, completion as Continuation<Any?>?), W3.e {
    private var started = false

    override fun create(value: Any?, completion: M3.c_2<*>?): M3.c_2<*> = AwaitSyncJob(2, completion)

    override fun f(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as M3.c_2<*>?) as AwaitSyncJob).invokeSuspend(Result.success(Unit))

    /** Runs [run] with this lambda as its continuation; resumed once run completes. */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (started) return Unit
        started = true
        @Suppress("UNCHECKED_CAST")
        return (this::run as suspend () -> Unit).startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
    }

    /** Drains the job queue. */
    suspend fun run() {
        // Returns only when drainQueue returns, so a caller of run waits for the whole queue.
        JobQueue.drainQueue()
    }
}
