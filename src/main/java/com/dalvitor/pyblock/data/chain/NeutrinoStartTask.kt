/*
 * Starts the Neutrino client for one start request tagged with a generation number. It can first
 * wait up to 120 s for Tor, and it records the config under the NeutrinoManager lock before
 * starting.
 */
package com.dalvitor.pyblock.data.chain

import java.io.File
import app.tor.TorManager

class NeutrinoStartTask(private val waitBeforeStart: Boolean, private val mode: Int, private val addresses: ArrayList<String>) {
    suspend fun run() {
        if (waitBeforeStart && !TorManager.awaitReady(120000L)) {
            // On a Tor timeout, only the current generation reports the failure, so a superseded
            // request leaves state alone.
            if (mode == NeutrinoManager.generation) NeutrinoManager.stateFlow.value = BaseLink("Tor")
            return
        }
        val appContext = NeutrinoManager.appCtx
        val dataDir = File(appContext.noBackupFilesDir, "neutrino")
        dataDir.mkdirs()
        synchronized(NeutrinoManager) {
            // A newer start request or a disabled client makes this one stale.
            if (mode != NeutrinoManager.generation || !NeutrinoManager.isEnabled()) return
            NeutrinoManager.stateFlow.value = DecodeError
            // The Tor proxy address is passed only when the request waited for Tor; otherwise an
            // empty proxy is used.
            NeutrinoManager.activeScan = NeutrinoConfig(dataDir.absolutePath, addresses.joinToString(","), if (waitBeforeStart) TorManager.proxyAddress else "", NeutrinoManager.isChainOnly())
        }
        NeutrinoManager.startNeutrino()
    }
}
