/*
 * Holds a locally stored session as plain serializable fields and rebuilds the library session
 * object from them, turning the stored state string into the matching message value.
 */
package com.dalvitor.pyblock.data.ixderex

import app.ixderex.Aborted
import app.ixderex.Broadcast
import app.ixderex.Idle
import app.ixderex.IxdeRexMessage
import app.ixderex.IxdeRexRole2
import app.ixderex.IxdeRexSession
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A IxdeRex session as stored locally; the state is kept as a string
 * ("idle", "requested", ..., "broadcast:<value>", "aborted:<reason>").
 */
@Serializable
@SerialName("com.dalvitor.pyblock.data.ixderex.IxdeRexCoordinator.StoredSession")
data class StoredSession(
    val role: String,
    val peer: String,
    val id: String,
    val amountSats: Long,
    val feeRateSatVb: Long,
    val address: String? = null,
    val maxFeeSats: Long = 1000,
    val state: String = "idle",
) {
    /**
     * Has no backing field, so every read builds a new session from the current fields.
     */
    val session: IxdeRexSession
        get() {
            // Any role other than exactly "sender", including an empty or misspelled one, becomes
            // RECEIVER.
            val r = if (role == "sender") IxdeRexRole2.SENDER else IxdeRexRole2.RECEIVER
            val msg: IxdeRexMessage = when {
                // Each stored stage maps to the marker for the step still awaited; for example,
                // "requested" gives awaitingAddress.
                state == "idle" -> Idle.awaitingRequest
                state == "requested" -> Idle.awaitingAddress
                state == "addressed" -> Idle.awaitingOriginal
                state == "original" -> Idle.awaitingProposal
                state == "proposal" -> Idle.awaitingDone
                // For example, "broadcast:abc" yields Broadcast("abc").
                state.startsWith("broadcast:") -> Broadcast(state.removePrefix("broadcast:"))
                else -> Aborted(if (state.startsWith("aborted:")) state.removePrefix("aborted:") else "unknown")
            }
            // "aborted:timeout" becomes Aborted("timeout"), and any unmatched state becomes
            // Aborted("unknown").
            return IxdeRexSession(
                r, peer, id, amountSats, feeRateSatVb,
                address, maxFeeSats, msg,
            )
        }
}
