package com.dalvitor.pyblock.ui.blake

import app.norravio.LzText

/**
 * The outcome of a node channel call as the channel screens show it: [OkResult] holds the call's
 * value, [ChannelCloseError] its failure.
 */
abstract class ChannelCloseState

/** A failed node call: the node's message, and whether trying again may help. */
class ChannelCloseError(@JvmField val error: LzText?, @JvmField val retryable: Boolean) : ChannelCloseState()
