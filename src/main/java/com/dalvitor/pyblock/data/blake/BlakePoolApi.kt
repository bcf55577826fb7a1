package com.dalvitor.pyblock.data.blake

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The pool's datum modes for BlakeMinerApi.fetchMinerStatus: FetchDatumModes' GET of both products; null on any failure. */
object BlakePoolApi {
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchPrimes(): BlakeMiner.PrimesResp? =
        withContext(Dispatchers.IO, FetchDatumModes(2, null) as suspend CoroutineScope.() -> BlakeMiner.PrimesResp?)
}
