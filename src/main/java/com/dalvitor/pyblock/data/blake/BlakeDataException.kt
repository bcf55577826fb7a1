package com.dalvitor.pyblock.data.blake

/** A rental request that failed, with the message the screens show the user. */
open class BlakeDataException(message: String) : Exception(message)
