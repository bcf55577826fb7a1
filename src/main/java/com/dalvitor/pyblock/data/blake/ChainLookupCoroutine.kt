package com.dalvitor.pyblock.data.blake

import com.dalvitor.pyblock.data.chain.NeutrinoManager

/**
 * Hands the raw tx to the neutrino manager and returns its answer.
 */
internal suspend fun chainLookup(raw: String): String? = NeutrinoManager.broadcastFallback(raw)
