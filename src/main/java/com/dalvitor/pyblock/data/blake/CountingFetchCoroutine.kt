package com.dalvitor.pyblock.data.blake

import kotlin.jvm.internal.Ref

/** Fetches through [src] and tallies the outcome under [lock]; a null result flagged transient counts as a miss. */
private suspend fun countingFetch(
    addrs: List<String>,
    src: UtxoFetcher,
    lock: Any,
    hits: Ref.IntRef,
    misses: Ref.IntRef,
): BlakeApi.UtxosResp? {
    val (result, transient) = src.fetch(addrs)
    // The counters are shared through Refs, so updates are serialised under lock.
    synchronized(lock) {
        // A non-transient null still counts as a hit.
        if (result == null && transient) misses.element++ else hits.element++
    }
    return result
}
