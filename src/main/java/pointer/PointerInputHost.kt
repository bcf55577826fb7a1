/*
 * Lets project code treat any Compose PointerInputScope as a PointerInputHost, and runs
 * awaitPointerEventScope through Restricted with a project-side block.
 */
package pointer

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Stands for androidx.compose.ui.input.pointer.PointerInputScope; a real scope reaches project code through [of]. */
interface PointerInputHost : PointerInputScope {
    /** awaitPointerEventScope { block }. */
    suspend fun awaitPointerScope(block: PointerScopeBlock) {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            Restricted.awaitPointerEventScope(this, block, continuation)
        }
    }

    class Of(@JvmField val real: PointerInputScope) : PointerInputHost, PointerInputScope by real

    companion object {
        /**
         * Returns the scope itself when it already implements the interface; otherwise it wraps it
         * in Of, which delegates every scope member.
         */
        @JvmStatic fun of(scope: PointerInputScope): PointerInputHost = scope as? PointerInputHost ?: Of(scope)
    }
}
