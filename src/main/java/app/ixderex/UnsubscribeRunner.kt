package app.ixderex

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** MainActivity launches this once per process as a coroutine block. */
class UnsubscribeRunner(private val appContext: Context, completion: M3.c_2<*>?) :
    O3.i_2(2, completion as Continuation<Any?>?), W3.e {
    private var started = false

    override fun create(value: Any?, completion: M3.c_2<*>?): M3.c_2<*> = UnsubscribeRunner(appContext, completion)

    override fun f(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as M3.c_2<*>?) as UnsubscribeRunner).invokeSuspend(Result.success(Unit))

    /** Runs [run] with this lambda as its continuation; resumed once run completes. */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (started) return Unit
        started = true
        @Suppress("UNCHECKED_CAST")
        return (this::run as suspend () -> Unit).startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
    }

    suspend fun run() {
        // Unregisters through the shared IxdeRexRegistry instance.
        IxdeRexRegistry.INSTANCE.getInstance(appContext).unregister()
    }
}
