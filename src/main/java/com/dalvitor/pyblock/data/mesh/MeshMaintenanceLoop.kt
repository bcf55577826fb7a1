/*
 * Loops forever after a 3-second start. Every 3 seconds it refreshes favorites only while
 * MeshRuntime.mutableState is set, then flushes the outbox and updates stats.
 */
package com.dalvitor.pyblock.data.mesh

import kotlinx.coroutines.delay

internal class MeshMaintenanceLoop {
    suspend fun run() {
        delay(3000L)
        while (true) {
            if (MeshRuntime.mutableState != null) {
                MeshContactStore.refreshFavorites()
            }
            MeshRuntime.flushOutbox(System.currentTimeMillis())
            MeshRuntime.updateStats()
            delay(3000L)
        }
    }
}
