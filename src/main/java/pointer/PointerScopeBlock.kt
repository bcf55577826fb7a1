package pointer

import kotlin.coroutines.CoroutineContext

/** The block awaitPointerEventScope runs: the project's suspend block of the scope, in the caller's context. */
class PointerScopeBlock(@JvmField val context: CoroutineContext, private val block: Function<Unit>, unused: Any?) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run(scope: PointerScope) {
        (block as suspend (PointerScope) -> Unit).invoke(scope)
    }
}
