package com.dalvitor.pyblock.data.chain

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** The app's own push-tx host (backend.example:8443/api/pushtx.php, PushTx). */
object ChainEndpoints {
    private const val PUSH_TX_HOST = "backend.example"

    @JvmStatic fun isPushTxHost(url: String): Boolean = url.toHttpUrlOrNull()?.host == PUSH_TX_HOST
}
