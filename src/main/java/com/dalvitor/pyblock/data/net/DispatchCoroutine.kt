package com.dalvitor.pyblock.data.net

import kotlinx.coroutines.CoroutineScope
import app.tor.TorManager

/** Collects the Tor state flow with [StateCollector] for as long as the
 *  launching scope lives. */
public val watchTorState: suspend CoroutineScope.() -> Unit = {
    TorManager.state.collect(StateCollector.INSTANCE)
}
