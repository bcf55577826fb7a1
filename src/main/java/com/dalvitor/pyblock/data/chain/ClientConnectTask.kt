/*
 * Starts the Neutrino client through NeutrinoManager as a suspendable call.
 */
package com.dalvitor.pyblock.data.chain

class ClientConnectTask() {
    suspend fun run() {
        NeutrinoManager.startNeutrino()
    }
}
