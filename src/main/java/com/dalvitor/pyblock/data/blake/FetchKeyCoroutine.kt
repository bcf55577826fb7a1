package com.dalvitor.pyblock.data.blake

/** Runs the status probe for [key]; any failure is swallowed. */
suspend fun fetchKey(key: String) {
    // Any probe exception is discarded, so callers never see failures.
    runCatching { SpendCoordinator.probeStatus(key) }
}
