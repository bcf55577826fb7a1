package com.dalvitor.pyblock.ui.blake

import android.content.Context
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.blake.TxOutboxStore

private suspend fun initDataTask(context: Context) {
    // Codec setup, full sync and finishSync run strictly in this order, each awaited.
    TxOutboxStore.init(context)
    BlakeWalletSync.syncAll(context)
    BlakeWalletSync.finishSync(context)
}
