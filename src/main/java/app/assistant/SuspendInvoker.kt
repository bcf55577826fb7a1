package app.assistant

import kotlinx.coroutines.CoroutineScope

/** Runs the wrapped suspend function from a coroutine scope. */
class SuspendInvoker(private val inner: suspend () -> Any?) : suspend (CoroutineScope) -> Any? {
    /**
     * Lets a no-argument suspend function run where a scope-taking one is required.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = inner()
}
