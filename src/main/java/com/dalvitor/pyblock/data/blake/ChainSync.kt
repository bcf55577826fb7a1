package com.dalvitor.pyblock.data.blake

import android.content.Context
import com.dalvitor.pyblock.data.chain.ChainBootstrap

/** The wallet's view of the chain at the start (AppStartupTask): the stored headers and the server's tip. */
object ChainSync {
    /** Loads the stored chain headers (ChainBootstrap). */
    fun init(context: Context) = ChainBootstrap.init(context)

    /** Asks the server for the chain tip and keeps it where it is higher than the one known. */
    suspend fun awaitTip() {
        val tip = BlakeApi.fetchTipHeight() ?: return
        BlakeWalletSync.updateServerTip(tip)
        if (tip > BlakeWalletSync.tipState.value) BlakeWalletSync.tipState.value = tip
    }
}
