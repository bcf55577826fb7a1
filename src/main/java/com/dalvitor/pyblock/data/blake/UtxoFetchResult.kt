package com.dalvitor.pyblock.data.blake

/** Coins fetched for a list of addresses; [unreachable] when no request reached the server. */
data class UtxoFetchResult(val snapshot: WalletSnapshot?, val unreachable: Boolean)
