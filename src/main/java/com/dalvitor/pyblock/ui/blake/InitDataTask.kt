/*
 * Runs start-up data work in a fixed order: the outbox store is initialised, then all wallets are
 * synced, then the sync is finished. InitDataTask adapts that sequence to a coroutine-block base
 * class, creating a fresh instance per call and starting the sequence from invokeSuspend.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.blake.TxOutboxStore
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

private suspend fun initDataTask(context: Context) {
    TxOutboxStore.init(context)
    BlakeWalletSync.syncAll(context)
    BlakeWalletSync.finishSync(context)
}

/** The main screen's start-up effect (MainScreenKt) over [initDataTask], as a coroutine block. */
class InitDataTask(private val appContext: Context, completion: M3.c_2<*>?) :
    O3.i_2(2, completion as kotlin.coroutines.Continuation<Any?>?), W3.e {
    private var started = false

    override fun create(value: Any?, completion: M3.c_2<*>?): M3.c_2<*> = InitDataTask(appContext, completion)

    override fun f(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as M3.c_2<*>?) as InitDataTask).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown before anything else runs.
        result.getOrThrow()
        // A later call after the block has suspended returns Unit rather than starting the
        // sequence again.
        if (started) return Unit
        started = true
        @Suppress("UNCHECKED_CAST")
        return (suspend { initDataTask(appContext) }).startCoroutineUninterceptedOrReturn(this as kotlin.coroutines.Continuation<Unit>)
    }
}
