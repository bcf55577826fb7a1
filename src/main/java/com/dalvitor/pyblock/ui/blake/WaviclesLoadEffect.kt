package com.dalvitor.pyblock.ui.blake

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** WaviclesPanel's effect (keyed on the online flag and the address): runs the panel's load while online. */
class WaviclesLoadEffect(private val online: Boolean, private val load: W3.c_2, completion: M3.c_2<*>?) :
    O3.i_2(2, completion as Continuation<Any?>?), W3.e {
    private var started = false

    override fun create(value: Any?, completion: M3.c_2<*>?): M3.c_2<*> = WaviclesLoadEffect(online, load, completion)

    override fun f(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as M3.c_2<*>?) as WaviclesLoadEffect).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (started) return Unit
        started = true
        @Suppress("UNCHECKED_CAST")
        return (this::run as suspend () -> Unit).startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
    }

    suspend fun run() {
        if (online) runLoad(load)
    }
}

/** Runs a suspend block that the files hold as a Function1 over its continuation (WaviclesLoader). */
internal suspend fun runLoad(load: W3.c_2) {
    suspendCoroutineUninterceptedOrReturn<Any?> { load.g(it) }
}
