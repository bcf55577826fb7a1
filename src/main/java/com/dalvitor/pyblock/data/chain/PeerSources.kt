package com.dalvitor.pyblock.data.chain

/** The node's headers follow the chain its own checkpoints expect. */
object LocalPeerSource : ChainState()

/** The node synced with peers whose chain fails its checkpoints, at [height]. */
class SyncedState(@JvmField val height: Int) : ChainState()
