package com.dalvitor.pyblock.data.blake

/** The tx-status endpoint of the user's own node ([NodeSettings]), used instead of the server's. */
object TxStatusEndpoint {
    val overrideUrl = NodeSettings.urlState

    fun validHttpsUrl(url: String?): String? = NodeSettings.validHttpsUrl(url)
}
