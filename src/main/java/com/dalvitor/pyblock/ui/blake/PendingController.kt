package com.dalvitor.pyblock.ui.blake

/** A pending choice of the UI: the [action] that runs once it is picked. */
class PendingController(@JvmField val action: () -> Unit)
