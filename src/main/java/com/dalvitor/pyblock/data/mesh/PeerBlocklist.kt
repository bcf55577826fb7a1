package com.dalvitor.pyblock.data.mesh

import kotlinx.coroutines.flow.MutableStateFlow

/** Mesh peers blocked for a while: peer id to the time (ms) the block ends. */
object PeerBlocklist {
    @JvmField
    val peerBlockedUntilMs = MutableStateFlow<Map<String, Long>>(emptyMap())
}
