package com.dalvitor.pyblock.data.blake

/** What a transaction turned out to be for the chat that shows it: never seen by the network, or a coinbase still held. */
enum class TxKind {
    NEVER_SEEN,
    COINBASE_HELD,
}
