package com.dalvitor.pyblock.data.blake

/**
 * A gateway the user added by hand (OwnGatewaysStore, "pyblockb.owngateways"): its id, port,
 * product and host; two entries with one endpoint are the same gateway.
 */
data class OwnGateway(
    @JvmField val id: String,
    @JvmField val port: Int,
    @JvmField val product: String,
    @JvmField val host: String,
) {
    fun endpoint(): String = "$host:$port"
}
