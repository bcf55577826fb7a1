package com.dalvitor.pyblock.data.blake

/** The address list last sent to the wallet stream; null when nothing was sent on this socket. */
class SubscriptionState {
    var addresses: List<String>? = null
}
