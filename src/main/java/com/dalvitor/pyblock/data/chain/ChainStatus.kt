package com.dalvitor.pyblock.data.chain

/** Whether the chain's server is out of use for a joint round: chain-only mode, where joining is refused (ChainOnlyException). */
object ChainStatus {
    @JvmStatic fun isUnavailable(): Boolean = NeutrinoManager.isChainOnly()
}
