package app.ui

import kotlin.coroutines.Continuation

/**
 * The block of the root LaunchedEffect(Unit) that ComposeLambda (kind 0) starts once, when
 * MainActivity's composition begins; the composition remembers one instance. Nothing in the files
 * says what it does at start, so it completes at once.
 */
class StartupEffect(arity: Int, completion: M3.c_2<*>?) :
    O3.i_2(arity, completion as Continuation<Any?>?), W3.e {

    override fun create(value: Any?, completion: M3.c_2<*>?): M3.c_2<*> = StartupEffect(2, completion)

    override fun f(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as M3.c_2<*>?) as StartupEffect).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return Unit
    }
}
