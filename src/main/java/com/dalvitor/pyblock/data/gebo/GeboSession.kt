/*
 * Holds one session's persisted state as a serializable data class, with fixed join data and
 * mutable round progress. Getters derive completion, fee, scripts, pool id and token hash from
 * those fields. Phase changes should go through enter so that stamp can report when each phase was
 * first reached; JOINING is read from joinedAt instead.
 */
package com.dalvitor.pyblock.data.gebo

import app.zaldanix.PoolCrypto
import app.zaldanix.SessionPhase
import kotlinx.serialization.Serializable

class GeboSession {
    /**
     * Persisted state of one session: the fixed join data plus the mutable progress of the round.
     **/
    @Serializable
    data class State(
        val terms: GeboWire.Terms,
        val joinSecret: String,
        val seat: GeboWire.Seat,
        val joinProof: String,
        val changeSig: String,
        val pwProof: String? = null,
        val mixScript: String,
        val joinedAt: Long,
        val mixScripts: List<String>? = null,
        var poolSecret: String? = null,
        var token: String? = null,
        var phase: SessionPhase = SessionPhase.JOINING,
        var reason: String = "",
        var seats: List<GeboWire.Seat> = emptyList(),
        var round: List<GeboWire.Seat> = emptyList(),
        var rosterSeq: Int = 0,
        var voteId: String? = null,
        var voteDeadline: Long = 0L,
        var phaseDeadline: Long = 0L,
        var outputs: List<String> = emptyList(),
        var sigs: Map<String, String> = emptyMap(),
        var seatsVerified: Boolean = false,
        var outputScheduled: Boolean = false,
        var postedOutput: Boolean = false,
        var signed: Boolean = false,
        var votedOn: String? = null,
        var txid: String? = null,
        var conflictSeenAt: Long? = null,
        var lastConflictCheck: Long = 0L,
        var stamps: Map<String, Long>? = null,
        var autoSign: Boolean? = null,
        var roundId: String? = null,
        var blindPrefix: String? = null,
        var blinded: String? = null,
        var blindInv: String? = null,
        var outputSig: String? = null,
        var lastBlindSent: Long = 0L,
        var verifiedSeats: Set<String> = emptySet(),
        var rosterUnchecked: Boolean = false,
        var blindPrefixes: List<String>? = null,
        var blindedMsgs: List<String>? = null,
        var blindInvs: List<String>? = null,
        var outputSigs: List<String>? = null,
        var handedIn: Set<Int> = emptySet(),
        var handInAt: List<Long>? = null,
        var announceChecks: Int = 0,
        val reservedChange: String? = null,
        var joinSentAt: Long? = null,
    ) {
        // True only for the three terminal phases CONFIRMED, ABORTED and REJECTED; every other
        // phase counts as still in progress.
        val done: Boolean
            get() = setOf(SessionPhase.CONFIRMED, SessionPhase.ABORTED, SessionPhase.REJECTED).contains(phase)

        // Input minus mix total minus change, clamped at zero. For example, an input of 100000, a
        // mix total of 95000 and change of 3000 give 2000; with change of 6000 the raw -1000
        // becomes 0.
        val feePaid: Long
            get() = maxOf(0L, seat.inputValue - terms.mixTotal - seat.changeValue)

        /** Falls back to the single mix script when no list was saved. */
        val ourScripts: List<String>
            get() = mixScripts ?: listOf(mixScript)

        val poolId: String
            get() = terms.id

        // Null when there is no token; otherwise the hex SHA-256 of the fixed prefix joined to the
        // token, so the raw token itself is never part of the result.
        val tokenHash: String?
            get() = token?.let { PoolCrypto.toHex(PoolCrypto.sha256("kilojoin/v1/token|" + it)) }

        /** Switches to [p], recording the time only the first time that phase is entered. */
        fun enter(p: SessionPhase, now: Long) {
            // The phase is always overwritten, even when re-entering a phase that already has a
            // stamp.
            phase = p
            val current = stamps
            // A phase that is already stamped keeps its first time, so re-entering it later does
            // not move that time forward.
            if (current == null || !current.containsKey(p.name)) {
                // Builds a new read-only map with the added entry, starting from empty when no
                // stamps exist yet.
                stamps = (stamps ?: emptyMap()) + (p.name to now)
            }
        }

        /** The time [p] was entered; JOINING uses the join time. */
        fun stamp(p: SessionPhase): Long? =
            if (p == SessionPhase.JOINING) joinedAt else stamps?.get(p.name)
    }
}
