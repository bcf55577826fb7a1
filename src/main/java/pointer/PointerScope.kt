package pointer

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Stands for androidx.compose.ui.input.pointer.AwaitPointerEventScope: [owner] is the real one. */
class PointerScope(@JvmField val owner: AwaitPointerEventScope) {
    /** awaitPointerEvent(pass). */
    @Suppress("UNCHECKED_CAST")
    suspend fun awaitPointerEvent(pass: PointerEventPass): PointerEvent =
        suspendCoroutineUninterceptedOrReturn { continuation -> Restricted.awaitPointerEvent(owner, pass, continuation) }
}
