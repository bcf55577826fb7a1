package com.dalvitor.pyblock.data.blake

/** The order was refused because Lightning can't carry its amount; the screen then offers on-chain XBT. */
class DetailedError(message: String) : BlakeDataException(message)
