package com.dalvitor.pyblock.data.blake

import java.util.HashSet
import java.util.LinkedHashMap

/**
 * Hands the signed txids and changes to [BlakeWalletSync.processTxids], then clears the
 * tracking flag whether or not processing succeeded.
 */
internal suspend fun publishTxOutboxJob(
    signed: HashSet<String>, changes: LinkedHashMap<String, Set<String>>,
    armQuarantineOnSuccess: () -> Boolean, confirmNamesVoteQuorum: suspend () -> Map<String, com.dalvitor.pyblock.data.chain.SpendInfo>?,
) {
    try {
        val arm = armQuarantineOnSuccess()
        val quorum = if (armQuarantineOnSuccess()) confirmNamesVoteQuorum() else null
        BlakeWalletSync.processTxids(signed, changes, arm, quorum)
    } finally {
        // Cleared even on failure or cancellation, so a later tracking run can start.
        BlakeWalletSync.trackingStarted.set(false)
    }
}
