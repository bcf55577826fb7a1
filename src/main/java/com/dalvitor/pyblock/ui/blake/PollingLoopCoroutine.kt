/*
 * Polls the latest block once, then every 60 s until it is cancelled, and does nothing when
 * disabled. create copies the instance with the same flag, and f starts a fresh copy. The started
 * flag makes a later invokeSuspend on the same instance return Unit instead of running again.
 */
package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.delay
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * [PollingLoopCoroutine] processes the pool block once and then every minute, while enabled.
 */
internal class PollingLoopCoroutine(
    private val enabled: Boolean,
    completion: M3.c_2<*>? = null,
) : O3.i_2(2, completion as kotlin.coroutines.Continuation<Any?>?), W3.e {
    // The effect block form PenaltyComposables builds (LaunchedEffect keyed on the started flag).
    private var started = false

    override fun create(value: Any?, completion: M3.c_2<*>?): M3.c_2<*> = PollingLoopCoroutine(enabled, completion)

    override fun f(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as M3.c_2<*>?) as PollingLoopCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failure that was passed in.
        result.getOrThrow()
        if (started) return Unit
        started = true
        @Suppress("UNCHECKED_CAST")
        return (this::run as suspend () -> Unit).startCoroutineUninterceptedOrReturn(this as kotlin.coroutines.Continuation<Unit>)
    }

    suspend fun run() {
        if (!enabled) return
        StageClearNotifier.pollLatestBlock()
        while (true) {
            // The loop never exits by itself, so only cancellation ends it.
            delay(60_000L)
            StageClearNotifier.pollLatestBlock()
        }
    }
}
