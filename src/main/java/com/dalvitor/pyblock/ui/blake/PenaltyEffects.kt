package com.dalvitor.pyblock.ui.blake

import android.content.Context
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// PenaltyComposables' effect blocks (LaunchedEffect, v0.d_2.f/g), as coroutine blocks under the project's names.

/** renderPoolPenalty's effect keyed on the context: loads the house penalty it shows (PenaltyCache). */
class IxdeRexBannerInit(
    private val appContext: Context,
    completion: M3.c_2<*>?,
) : O3.i_2(2, completion as kotlin.coroutines.Continuation<Any?>?), W3.e {
    private var started = false

    override fun create(value: Any?, completion: M3.c_2<*>?): M3.c_2<*> = IxdeRexBannerInit(appContext, completion)

    override fun f(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as M3.c_2<*>?) as IxdeRexBannerInit).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (started) return Unit
        started = true
        @Suppress("UNCHECKED_CAST")
        return (PenaltyCache::refreshPenalty as suspend () -> Unit).startCoroutineUninterceptedOrReturn(this as kotlin.coroutines.Continuation<Unit>)
    }
}

/** The penalty dialog's effect (kind 2, the only one built): loads the house penalty it shows (PenaltyCache). */
class PenaltyBannerInitEffect(
    private val kind: Int,
    completion: M3.c_2<*>?,
) : O3.i_2(2, completion as kotlin.coroutines.Continuation<Any?>?), W3.e {
    private var started = false

    override fun create(value: Any?, completion: M3.c_2<*>?): M3.c_2<*> = PenaltyBannerInitEffect(kind, completion)

    override fun f(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as M3.c_2<*>?) as PenaltyBannerInitEffect).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (started) return Unit
        started = true
        @Suppress("UNCHECKED_CAST")
        return (PenaltyCache::refreshPenalty as suspend () -> Unit).startCoroutineUninterceptedOrReturn(this as kotlin.coroutines.Continuation<Unit>)
    }
}

/**
 * renderProductStatus' effect keyed on the started flag and the miner address: while the screen is
 * started, looks up the penalty status of the address (PenaltyStatusRepository).
 */
class PenaltyLookupEffect(
    private val started: Boolean,
    private val address: v0.U_2,
    completion: M3.c_2<*>?,
) : O3.i_2(2, completion as kotlin.coroutines.Continuation<Any?>?), W3.e {
    private var running = false

    override fun create(value: Any?, completion: M3.c_2<*>?): M3.c_2<*> = PenaltyLookupEffect(started, address, completion)

    override fun f(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as M3.c_2<*>?) as PenaltyLookupEffect).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (running || !started) return Unit
        running = true
        @Suppress("UNCHECKED_CAST")
        return (this::run as suspend () -> Unit).startCoroutineUninterceptedOrReturn(this as kotlin.coroutines.Continuation<Unit>)
    }

    suspend fun run() = PenaltyStatusRepository.lookupPenaltyStatus(address.value as String?)
}
