package l4

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach

// The flow operator classes R8 named in l4 whose objects MeshHistoryRestore builds; each is the
// Flow the public operator returns.

/**
 * Stands for the flows of two operators R8 merged into one class: combine of five flows with a
 * five-value transform (kind 2, the form MeshHistoryRestore uses) and onEach(action).
 */
class t_2 private constructor(real: Flow<Any?>) : Flow<Any?> by real {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    constructor(flows: Array<Flow<Any?>>, transform: Any, kind: Int) : this(
        combine(flows[0], flows[1], flows[2], flows[3], flows[4], transform as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?)
    )

    @Suppress("UNCHECKED_CAST")
    constructor(upstream: Flow<Any?>, action: Any) : this(upstream.onEach(action as suspend (Any?) -> Unit))
}

/**
 * Stands for two single-upstream flows R8 merged into one class: kind 0 drop(1) (the first,
 * current value is left out), kind 2 the scoped flow that debounce's block (m_2) runs in.
 */
class r_2 private constructor(real: Flow<Any?>) : Flow<Any?> by real {
    constructor(kind: Int, upstream: Flow<Any?>) : this(if (kind == 0) upstream.drop(1) else upstream)
}

/**
 * Stands for the block of debounce(timeoutMillis: (T) -> Long) (debounceInternal); here it is the
 * debounced flow itself, which r_2 kind 2 hands on.
 */
@OptIn(FlowPreview::class)
class m_2 private constructor(real: Flow<Any?>) : Flow<Any?> by real {
    @Suppress("UNUSED_PARAMETER")
    constructor(timeoutMillis: Function1<Any?, Any?>, upstream: Flow<Any?>, completion: kotlin.coroutines.Continuation<*>?) : this(
        upstream.debounce { (timeoutMillis.invoke(it) as Number).toLong() }
    )
}
