/*
 * Polls every 2 s until the client is running and synced; it returns only true.
 */
package com.dalvitor.pyblock.data.chain

import kotlinx.coroutines.delay

class SyncWaitTask() {
    suspend fun run(): Boolean {
        while (true) {
            if (NeutrinoManager.isRunning() && NeutrinoManager.statusFlowCopy.value.synced) return true
            delay(2000L)
        }
    }
}
