package com.dalvitor.pyblock.data.blake

/** A balance change the wallet sync reports (id, delta in sats): the wallet's ReceiveEvent. */
typealias BalanceEvent = ReceiveEvent
