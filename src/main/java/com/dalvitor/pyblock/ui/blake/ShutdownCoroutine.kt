/*
 * Drops the held payload and then refreshes status, ignoring any exception that either step
 * throws.
 */
package com.dalvitor.pyblock.ui.blake

import com.dalvitor.pyblock.data.blake.BlakeStatusUpdater

class ShutdownCoroutine(var payload: Any?) {
    suspend fun run() {
        runCatching {
            payload = null
            BlakeStatusUpdater.refreshStatus()
        }
    }
}
