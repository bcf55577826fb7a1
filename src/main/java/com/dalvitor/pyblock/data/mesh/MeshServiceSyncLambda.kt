package com.dalvitor.pyblock.data.mesh

/**
 * Sigue el estado de [MeshRuntime] mientras vive el [MeshForegroundService]; la recoleccion
 * nunca termina.
 */
suspend fun MeshForegroundService.syncMessages() {
    // Each emitted state refreshes the notification.
    MeshRuntime.mutablePeers.collect {
        updateNotification()
    }
}
