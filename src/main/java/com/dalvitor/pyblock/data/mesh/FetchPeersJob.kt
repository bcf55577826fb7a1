package com.dalvitor.pyblock.data.mesh

import android.content.Context
import app.dm.RelayPool

internal suspend fun fetchPeersJob(
    appContext: Context,
    bridgeNetworkTag: String,
    onMeshPeers: (List<String>?) -> Unit
) {
    val relayUrl = RelayPool.primaryRelay(appContext)
    val peers = MeshAnnouncer.fetchBridgePeers(relayUrl, bridgeNetworkTag)
    // A null result is passed on as is, through runOnMesh.
    MeshRuntime.runOnMeshThread { onMeshPeers(peers) }
}
