package com.dalvitor.pyblock.data.mesh

import android.content.Context
import app.dm.RelayPool
import kotlinx.coroutines.launch

internal suspend fun syncMeshJob(
    appContext: Context,
    currentChainHeight: Int,
    myAddress: String,
    bridgeNetworkTag: String,
    onMeshResult: (Int?) -> Unit
) {
    val relayUrl = RelayPool.primaryRelay(appContext)

    // Also announce to every backup relay, each in its own job.
    if (currentChainHeight == 5374 && RelayPool.isBackupEnabled(appContext)) {
        // Backups are used only at chain height 5374 with backups enabled; the primary is filtered
        // out so it isn't sent twice.
        RelayPool.loadBackupRelays(appContext)
            .filter { it != relayUrl }
            .forEach { backup ->
                MeshRuntime.scope.launch {
                    MeshAnnouncer.submitAnnouncement(backup as String, myAddress, bridgeNetworkTag)
                }
            }
    }

    // Only the primary relay's result reaches onMeshResult; backup results are not reported.
    val result = MeshAnnouncer.submitAnnouncement(relayUrl, myAddress, bridgeNetworkTag)
    MeshRuntime.runOnMeshThread { onMeshResult(result) }
}
