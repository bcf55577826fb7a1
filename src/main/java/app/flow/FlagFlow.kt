package app.flow

import kotlinx.coroutines.flow.StateFlow

/** Stands for kotlinx.coroutines.flow.ReadonlyStateFlow (see l4.H_2). */
class FlagFlow(flow: StateFlow<Any?>) : l4.H_2<Any?>(flow)
