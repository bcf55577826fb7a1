package com.dalvitor.pyblock.data.mesh

/** What the radio last told of each mesh peer in range (ReachInfo), by peer id. */
object PeerSignals {
    @JvmField
    val mutableSignals: l4.W_2 = l4.n_2.b(emptyMap<String, ReachInfo>())

    @JvmField
    val signals: l4.W_2 = mutableSignals

    @Suppress("UNCHECKED_CAST")
    val state: kotlinx.coroutines.flow.MutableStateFlow<Map<String, ReachInfo>>
        get() = mutableSignals as kotlinx.coroutines.flow.MutableStateFlow<Map<String, ReachInfo>>
}
