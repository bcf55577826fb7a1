package app.norravio

/**
 * The node's status from norravio_node_status, as PyblockUtils.parseNodeInfo reads it (missing
 * fields are null; uris is empty when absent). ChannelService publishes it as nodeInfo.
 */
data class NorravioNodeInfo(
    val alias: String?,
    val color: String?,
    val pubkey: String?,
    val version: String?,
    val blockHeight: Long?,
    val syncedToChain: Boolean?,
    val onchainConfirmed: Long?,
    val onchainUnconfirmed: Long?,
    val onchainReserved: Long?,
    val lightningSpendable: Long?,
    val receivable: Long?,
    val numPeers: Long?,
    val numActiveChannels: Long?,
    val numPendingChannels: Long?,
    val uris: List<String>,
)
