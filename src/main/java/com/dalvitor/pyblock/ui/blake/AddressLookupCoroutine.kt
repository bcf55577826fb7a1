package com.dalvitor.pyblock.ui.blake

/** Suspending lookup that forwards the key to [RequestGate.checkIdle]. */
val addressLookup: suspend (String) -> Any? = { key -> RequestGate.checkIdle(key) }
