package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.delay
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The effect PenaltyComposables.renderAnimatedDetails keys on the stage-clear flash: it clears the
 * shown flash [SHOW_MS] after its clear (no file gives the time), so the badge hides again, unless a
 * newer flash has come meanwhile.
 */
internal class StatusSyncCoroutine(
    private val active: v0.U_2,
    completion: M3.c_2<*>? = null,
) : O3.i_2(2, completion as kotlin.coroutines.Continuation<Any?>?), W3.e {
    private var started = false

    override fun create(value: Any?, completion: M3.c_2<*>?): M3.c_2<*> = StatusSyncCoroutine(active, completion)

    override fun f(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as M3.c_2<*>?) as StatusSyncCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (started) return Unit
        started = true
        @Suppress("UNCHECKED_CAST")
        return (this::run as suspend () -> Unit).startCoroutineUninterceptedOrReturn(this as kotlin.coroutines.Continuation<Unit>)
    }

    suspend fun run() {
        val flash = active.value as Flash? ?: return
        delay(maxOf(0L, flash.at + SHOW_MS - System.currentTimeMillis()))
        if (active.value == flash) active.value = null
    }

    private companion object {
        const val SHOW_MS = 10_000L
    }
}
