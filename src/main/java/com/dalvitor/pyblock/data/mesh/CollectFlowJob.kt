package com.dalvitor.pyblock.data.mesh

import kotlinx.coroutines.flow.distinctUntilChanged
import app.tor.NetworkChangeCollector
import app.tor.TorManager

/**
 * Collects [TorManager.state], skipping values that [StateEquivalence] treats as
 * unchanged, and hands each change to [StateChangeCollector].
 */
suspend fun CollectFlowJob() {
    // Suspends while the flow emits; a value equivalent to the previous one never reaches the
    // collector.
    TorManager.state
        .distinctUntilChanged(StateEquivalence())
        .collect(NetworkChangeCollector(X3.t_2(), StateChangeCollector))
}
