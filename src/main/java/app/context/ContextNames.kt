package app.context

// The names under which ContextChain (a CombinedContext of its own) writes the coroutine context
// types: they are the library's, so ContextChain is a CoroutineContext of the real runtime.

/** kotlin.coroutines.CoroutineContext. */
typealias ContextSet = kotlin.coroutines.CoroutineContext

/** kotlin.coroutines.CoroutineContext.Element. */
typealias ContextElement = kotlin.coroutines.CoroutineContext.Element

/** kotlin.coroutines.CoroutineContext.Key. */
typealias ContextKey<E> = kotlin.coroutines.CoroutineContext.Key<E>

/** kotlin.coroutines.EmptyCoroutineContext. */
typealias EmptyContext = kotlin.coroutines.EmptyCoroutineContext
