package com.dalvitor.pyblock.data.blake

/** TxBroadcastGate's name for the coins fetched for a list of addresses. */
typealias SnapshotReach = UtxoFetchResult
