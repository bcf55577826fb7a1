package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/** Stands for the flow that kotlinx.coroutines.flow onEach(flow, action) makes. */
@Suppress("UNCHECKED_CAST")
class FlowPair(flow: Flow<Any?>, action: Function2<Any?, Any?, Any?>) :
    Flow<Any?> by flow.onEach(action as suspend (Any?) -> Unit)
