package com.dalvitor.pyblock.data.chain

/**
 * The owner of five never-created continuation helpers (CLU, CollectOutputsState, ImageInfo,
 * Parameter, DeliveryState); no file creates a ChainMonitor or calls these members.
 */
class ChainMonitor {
    // Only the never-created continuation helper CLU names it.
    suspend fun check() {
    }

    // Only the never-created continuation helper CollectOutputsState names it.
    suspend fun collectOutputs(outputs: List<*>?, count: Int) {
    }

    // Only the never-created continuation helper ImageInfo names it.
    suspend fun poll() {
    }

    // Only the never-created continuation helper Parameter names it.
    suspend fun refresh() {
    }

    // Only the never-created continuation helper DeliveryState names it.
    suspend fun deliver(address: String?, index: Int) {
    }
}

/** The endpoint DeliveryState keeps across ChainMonitor.deliver's suspensions; no file names a member of it. */
class ChainEndpoint
