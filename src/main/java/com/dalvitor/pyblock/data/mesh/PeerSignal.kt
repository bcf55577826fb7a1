package com.dalvitor.pyblock.data.mesh

/**
 * What the radio last told of one mesh peer: its hop count (and when), its smoothed RSSI (and
 * when), and when it was last heard of at all.
 */
data class PeerSignal(
    val peerId: String,
    val hops: Int? = null,
    val hopsAt: Long = 0L,
    val rssiAverage: Double? = null,
    val rssiAt: Long = 0L,
    val lastSeen: Long = 0L,
)

/** The signals of the peers in range, by peer id (MeshDispatch.updatePeerMetrics writes them). */
object PeerSignals {
    @JvmField
    val mutableSignals: l4.W_2 = l4.n_2.b(emptyMap<String, PeerSignal>())

    @JvmField
    val signals: l4.W_2 = mutableSignals

    @Suppress("UNCHECKED_CAST")
    val state: kotlinx.coroutines.flow.MutableStateFlow<Map<String, PeerSignal>>
        get() = mutableSignals as kotlinx.coroutines.flow.MutableStateFlow<Map<String, PeerSignal>>
}
