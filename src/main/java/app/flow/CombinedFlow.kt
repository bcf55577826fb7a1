package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** Stands for the flow that kotlinx.coroutines.flow combine(flow, flow2, transform) makes. */
@Suppress("UNCHECKED_CAST")
class CombinedFlow(flow: Flow<Any?>, flow2: Flow<Any?>, transform: Function3<Any?, Any?, Any?, Any?>) :
    Flow<Any?> by combine(flow, flow2, transform as suspend (Any?, Any?) -> Any?)
