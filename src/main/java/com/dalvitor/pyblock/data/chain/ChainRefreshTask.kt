package com.dalvitor.pyblock.data.chain

import app.tor.TorManager

class ChainRefreshTask() {
    // Collecting a state flow never completes normally.
    suspend fun run(): Nothing {
        // Each Tor state, current value first, goes to the shared collector until this coroutine
        // is cancelled.
        TorManager.stateFlowRef.collect(TorReadinessCollector.instance)
    }
}
