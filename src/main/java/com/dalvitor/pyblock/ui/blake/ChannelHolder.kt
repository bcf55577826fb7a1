package com.dalvitor.pyblock.ui.blake

// Channel events for ListAppender (mode 0) and MultiActionLambda (kind 0).

/** Event carrying a channel; MultiActionLambda kind 0 reads [channel]. */
class ChannelHolder(@JvmField val channel: Any) : UiEventBase()

/** A channel with whether it was selected, as MultiActionLambda kind 0 collects them. */
data class ChannelSelection(val channel: Any, val selected: Boolean)
