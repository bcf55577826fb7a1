/*
 * Scrolls a lazy list just past a given offset, shows a message in a shared state for 1.2 seconds
 * and then clears it. DelayedStateUpdate wraps that as a coroutine block: create and f build a
 * fresh instance for each launch, and invokeSuspend starts run on that instance's own
 * continuation.
 */
package app.actions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun delayedStateUpdate(
    source: LazyListState,
    offset: Int,
    message: String,
    state: MutableState<String?>
) {
    // The target index is offset + 1, so offset 4 scrolls to item 5, and the message is set only
    // after the scroll returns.
    source.scrollToItem(offset + 1)
    state.value = message
    delay(1200)
    // If the coroutine is cancelled during the delay, this line does not run and the message stays
    // set.
    state.value = null
}

/** ItemFocusHandler's launcher over [delayedStateUpdate] (a coroutine block for i4.A_2.v). */
class DelayedStateUpdate(
    private val listState: c0.y_2,
    private val offset: Int,
    private val message: String,
    private val state: v0.U_2,
    completion: M3.c_2<*>?,
) : O3.i_2(2, completion as kotlin.coroutines.Continuation<Any?>?), W3.e {
    private var started = false

    override fun create(value: Any?, completion: M3.c_2<*>?): M3.c_2<*> =
        DelayedStateUpdate(listState, offset, message, state, completion)

    override fun f(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as M3.c_2<*>?) as DelayedStateUpdate).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // The started flag makes a later resumption of this continuation return Unit instead of
        // starting run a second time.
        if (started) return Unit
        started = true
        @Suppress("UNCHECKED_CAST")
        return (this::run as suspend () -> Unit).startCoroutineUninterceptedOrReturn(this as kotlin.coroutines.Continuation<Unit>)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun run() = delayedStateUpdate(listState.a, offset, message, state as MutableState<String?>)
}
