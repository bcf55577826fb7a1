package com.dalvitor.pyblock.data.blake

/** The server can't take the transaction now, so another route (mesh, P2P) is to broadcast it. */
class BroadcastFallbackException(message: String? = null) : Exception(message)
