package com.dalvitor.pyblock.data.blake

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The wallet stream's listener (BlakeWalletSync.startWatching): an open socket resubscribes, each
 * authoritative message replaces one address's coins and moves the tip (within -6/+1000 of the
 * known one), warming messages mark the address warming, and close or failure ends the socket.
 */
class WalletStreamListener : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        BlakeWalletSync.socketConnectedState.value = true
        BlakeWalletSync.resubscribe()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val sync = BlakeWalletSync
        sync.socketConnectedState.value = true
        val msg = runCatching { sync.json.decodeFromString(BlakeBalanceStore.StreamMsg.serializer(), text) }.getOrNull() ?: return
        if (msg.type == "ping") return
        val wallets = sync.streamAddresses
        val address = msg.address
        if (!address.isNullOrEmpty() && address !in wallets) return
        val warming = msg.warmingAddress
        val set = when {
            warming != null -> sync.warmingIdsState.value + warming
            msg.isAuthoritative() && address != null -> sync.warmingIdsState.value - address
            else -> sync.warmingIdsState.value
        }
        if (set != sync.warmingIdsState.value) sync.warmingIdsState.value = set
        val utxos = msg.utxos
        if (!msg.isAuthoritative() || address == null || utxos == null) {
            sync.updateSyncState(wallets)
            return
        }
        val tip = msg.tipHeight ?: 0
        synchronized(sync) {
            sync.scanGeneration++
            sync.scanStartedAt = null
            val known = sync.tipState.value
            if (tip > 0 && (known <= 0 || tip in (known - 6)..(known + 1000))) {
                sync.tipState.value = tip
                sync.updateServerTip(tip)
            }
            sync.pendingAddresses.remove(address)
            sync.balancesState.value = sync.balancesState.value + (address to utxos)
        }
        val pendingBefore = sync.pendingIncomingTotal()
        val totalBefore = sync.lastKnownTotal ?: sync.totalUtxoValue()
        sync.addLoadedIds(listOf(address))
        sync.updateSyncState(wallets)
        if (!sync.partialState.value) {
            sync.trackReceived(wallets)
            sync.emitConfirmedIncoming(pendingBefore, totalBefore)
            sync.updateCoinbaseEvents()
        }
        sync.onStreamUpdate()
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        BlakeWalletSync.onSocketClosed(webSocket)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        BlakeWalletSync.onSocketClosed(webSocket)
    }
}
