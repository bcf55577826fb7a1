package i4

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * R8 merged several kotlinx.coroutines facades into this class: BuildersKt (v launch$default,
 * G withTimeoutOrNull), CoroutineScopeKt (b CoroutineScope, e cancel$default), SupervisorKt (c SupervisorJob),
 * CompletableDeferredKt (a CompletableDeferred) and JobKt (j ensureActive). The jobs come back under
 * the project's names (i0_2.Adapter), the scopes as n4.c_2.
 */
object A_2 {
    /** launch$default: mask bit 1 means EmptyCoroutineContext, bit 2 CoroutineStart.DEFAULT. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun v(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): p0 =
        i0_2.Adapter(
            scope.launch(
                if (mask and 1 != 0) EmptyCoroutineContext else context!!,
                if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!,
                block as suspend CoroutineScope.() -> Unit
            )
        )

    @JvmStatic
    fun b(context: CoroutineContext): n4.c_2 = n4.c_2.of(CoroutineScope(context)) as n4.c_2

    @JvmStatic
    fun c(): q0_2 = i0_2.Adapter(SupervisorJob(null))

    @JvmStatic
    fun <T> a(): q_2<T> {
        @Suppress("UNCHECKED_CAST")
        return i0_2.Adapter(CompletableDeferred<T>(null)) as q_2<T>
    }

    @JvmStatic
    suspend fun <T> G(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? = withTimeoutOrNull(timeMillis, block)

    @JvmStatic
    fun j(context: CoroutineContext) = context.ensureActive()

    @JvmStatic
    fun e(scope: CoroutineScope, cause: java.util.concurrent.CancellationException?) = scope.cancel(cause)
}
