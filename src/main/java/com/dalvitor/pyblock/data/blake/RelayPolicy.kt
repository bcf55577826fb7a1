package com.dalvitor.pyblock.data.blake

import com.dalvitor.pyblock.data.chain.NeutrinoManager

/** Whether coins may be relayed through the server: not while the node runs chain-only, the server then being left out. */
object RelayPolicy {
    @JvmStatic
    fun isBlocked(): Boolean = NeutrinoManager.isChainOnly()
}
