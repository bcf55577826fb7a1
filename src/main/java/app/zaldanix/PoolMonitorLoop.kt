/*
 * Runs one coroutine loop that supervises a pool session until its state is done or the scope is
 * cancelled. It first sends a join and may start a push-registration or connect job. It then wakes
 * every 15 s to look after the relay and act on the current session phase. Each phase checks its
 * own deadline through RoundMachine.hasExpired and aborts with a reason when it has passed;
 * otherwise it moves the round's work forward. All reads and writes go through
 * session.stateHolder, and state changes are persisted with save().
 */
package app.zaldanix

import app.tor.TorManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Watches a pool session every 15 seconds. It keeps the relay connection up,
 * re-sends the join, and aborts the round on missed deadlines. While closing it
 * drives the v3 blinds. Once the round transaction is broadcast, it checks for
 * a confirmation or for a conflicting spend of one of the round's coins.
 */
internal class PoolMonitorLoop(
    private val session: GeboPoolSession,
) {
    /**
     * run is an extension on CoroutineScope, so isActive reflects the caller's scope, while the
     * jobs below are launched on GeboRepository.scope rather than on this one.
     */
    suspend fun CoroutineScope.run() {
        delay(1_500) // short pause before the first join
        session.stateHolder.sendJoin()
        val state = session.stateHolder.state
        // The auto-signing branch and the pending-vote branch exclude each other, so at most one
        // job is launched. signNeeded carries the number of round entries.
        if (GeboRounds.isAutoSigning(state)) {
            val signNeeded = SignNeeded(state.round.size)
            val poolId = session.stateHolder.state.poolId
            GeboRepository.scope.launch {
                PushRegistrationJob(session, poolId, signNeeded).run()
            }
        } else if (GeboRounds.isSigningPending(state) &&
            state.phase == SessionPhase.VOTING &&
            state.voteId != null &&
            state.votedOn != state.voteId
        ) {
            // A vote is open that this side has not voted on yet
            val poolId = state.poolId
            GeboRepository.scope.launch {
                ConnectJob(poolId).run()
            }
        }
        // This check runs before every 15 s wait, so a finished session or a cancelled scope ends
        // the loop without another pass.
        if (!isActive || session.stateHolder.state.done) return
        delay(15_000L)

        while (true) {
            // Relay upkeep: drop a connection whose proxy mode no longer matches
            // the settings, and reconnect when it went stale or is down
            val relay = session.relay
            // The proxy check runs only for a live socket or a connection from the current
            // generation. If useProxy differs from TorManager.enabled, the link is dropped so that
            // the reconnect test below can rebuild it.
            if (relay.socket != null || relay.connectedGeneration == relay.generation) {
                if (relay.useProxy != TorManager.enabled) {
                    relay.disconnect()
                }
            }
            val currentTimeMillis = System.currentTimeMillis()
            // When not closing, it reconnects if the socket is gone with a stale generation, or if
            // the last connect is at least 60 s old. When closing, it reconnects only after more
            // than 120 s without activity. For example, closing with the last activity 130 s ago
            // reconnects; closing with 50 s reconnects nothing.
            if ((!relay.closing || currentTimeMillis - relay.lastActivityMillis > 120_000L) &&
                (relay.closing || relay.socket == null && relay.connectedGeneration != relay.generation ||
                        currentTimeMillis - relay.lastConnectMillis >= 60_000L)
            ) {
                relay.disconnect()
                relay.connect()
            }

            val holder = session.stateHolder
            val nowSec = GeboPoolSession.nowSeconds()
            val holderRelay = holder.env.relay
            // silenced is true when the relay is closing and every subscription id is already in
            // sentIds. It is passed to every deadline check below.
            val silenced = holderRelay.closing &&
                    holderRelay.sentIds.containsAll(holderRelay.subscriptions.keys)
            when (holder.state.phase) {
                SessionPhase.JOINING -> {
                    // Re-send the join if none went out yet, or if the relay's
                    // attempt count changed since it was sent
                    if (holder.state.joinSentAt != null) {
                        // joinRelays holds the relay attempt count recorded at the last join, so a
                        // mismatch means the relay has connected again and the join is resent.
                        if (holder.joinRelays == null || holder.joinRelays != holder.env.relay.attempts) {
                            holder.sendJoin()
                        }
                    } else {
                        holder.sendJoin()
                    }
                    // sendJoin may move the phase on, so the deadlines are checked only if the
                    // phase is still JOINING. The order is: the pool timeout first, then 300 s
                    // after the join was sent, else 900 s after joining when no join went out. For
                    // example, with joinedAt 1000 and no join sent, now 1901 aborts.
                    if (holder.state.phase == SessionPhase.JOINING) {
                        val joinSentAt = holder.state.joinSentAt
                        val now = nowSec
                        if (RoundMachine.hasExpired(
                                holder.state.terms.timeout, now, silenced,
                            )
                        ) {
                            holder.abort("the pool expired", true)
                        } else if (joinSentAt != null) {
                            if (RoundMachine.hasExpired(joinSentAt + 300L, now, silenced)) {
                                holder.abort("the pool did not answer", true)
                            }
                        } else if (now - holder.state.joinedAt > 900L) {
                            // The join never went out
                            holder.abort("the pool did not answer", true)
                        }
                    }
                }
                SessionPhase.OPEN -> {
                    val now = nowSec
                    if (RoundMachine.hasExpired(
                            holder.state.terms.timeout, now, silenced,
                        )
                    ) {
                        holder.abort("the pool expired", true)
                    } else if (holder.state.rosterUnchecked) {
                        // Seats are verified only while the roster is flagged unchecked, and only
                        // when the pool timeout has not passed.
                        holder.verifySeats()
                    }
                }
                SessionPhase.VOTING -> {
                    val now = nowSec
                    // The vote, closing and signing deadlines each get 60 s of grace past the
                    // stored deadline.
                    if (RoundMachine.hasExpired(
                            holder.state.voteDeadline + 60L, now, silenced,
                        )
                    ) {
                        holder.abort("the vote never finished", true)
                    } else if (holder.state.rosterUnchecked) {
                        holder.verifySeats()
                    }
                }
                SessionPhase.CLOSING -> {
                    val now = nowSec
                    if (RoundMachine.hasExpired(
                            holder.state.phaseDeadline + 60L, now, silenced,
                        )
                    ) {
                        holder.abort("not everyone sent their output in time", true)
                    } else {
                        // onClosing runs on every pass that has not passed its deadline, before
                        // the v3 branch.
                        holder.onClosing()
                        // v3: prepare the blinds while no output signatures are
                        // present (at most every 30 s), otherwise send the outputs
                        if (holder.state.terms.v3) {
                            // Blinds are prepared again at most every 30 s. With lastBlindSent
                            // 100, now 125 does nothing and now 130 prepares them again. Once
                            // output signatures exist, outputs are sent on each pass instead.
                            if (holder.outputSigs().isEmpty() &&
                                holder.blindedList().isNotEmpty() &&
                                now - holder.state.lastBlindSent >= 30L
                            ) {
                                holder.prepareBlinds()
                            } else if (holder.outputSigs().isNotEmpty()) {
                                holder.sendOutputs()
                            }
                        }
                    }
                }
                SessionPhase.SIGNING -> {
                    val now = nowSec
                    if (RoundMachine.hasExpired(
                            holder.state.phaseDeadline + 60L, now, silenced,
                        )
                    ) {
                        holder.abort("not everyone signed in time", true)
                    }
                }
                SessionPhase.BROADCAST -> {
                    val now = nowSec
                    val txid = holder.state.txid
                    // A count of 1 or more means confirmed, a lower count means seen but not
                    // confirmed, and null means unknown, which starts a conflict check.
                    if (txid != null) {
                        val confirmations = GeboPoolSession.confirmations(txid)
                        if (confirmations != null && confirmations >= 1) {
                            holder.state.enter(
                                SessionPhase.CONFIRMED,
                                GeboPoolSession.nowSeconds(),
                            )
                            holder.state.conflictSeenAt = null
                            holder.save()
                            // mixIndex is the first draft output whose script hex equals
                            // mixScript, or -1 when there is no draft or no match. The event
                            // carries "txid:index".
                            val draft = RoundBuilder.buildIfReady(holder.state)
                            val mixIndex = draft?.outputs
                                ?.indexOfFirst {
                                    PoolCrypto.toHex(it.script) == holder.state.mixScript
                                }
                                ?: -1
                            holder.env.handleEvent(
                                Confirmed(
                                    txid,
                                    "$txid:$mixIndex"
                                )
                            )
                        } else if (confirmations != null) {
                            // Seen but not yet confirmed: no conflict
                            if (holder.state.conflictSeenAt != null) {
                                holder.state.conflictSeenAt = null
                                holder.save()
                            }
                        } else if (now - holder.state.lastConflictCheck >= 120L) {
                            // Transaction unknown: check whether its coins are
                            // still unspent
                            val inputs = (RoundBuilder.buildIfReady(holder.state)?.inputs
                                ?: holder.state.round.flatMap { it.coins })
                            if (inputs.isNotEmpty()) {
                                holder.state.lastConflictCheck = now
                                var answered = true
                                var conflict = false
                                // A false answer means the coin is no longer unspent. The first
                                // sighting stamps conflictSeenAt, and the round aborts once the
                                // conflict has lasted 300 s across checks. The loop stops at the
                                // first such coin. A null answer means no reply and leaves any
                                // existing watch in place.
                                for (coin in inputs) {
                                    when (GeboPoolSession.verifyCoin(
                                        coin.txid, coin.vout, coin.value, PoolCrypto.toHex(coin.pubkey),
                                    )) {
                                        false -> {
                                            val conflictSeenAt = holder.state.conflictSeenAt
                                            if (conflictSeenAt == null) {
                                                holder.state.conflictSeenAt = now
                                                holder.save()
                                            } else {
                                                holder.save()
                                                if (now - conflictSeenAt >= 300L) {
                                                    holder.abort(
                                                        "another transaction spent a coin of this round",
                                                        false,
                                                    )
                                                }
                                            }
                                            conflict = true
                                            break
                                        }

                                        null -> answered = false
                                        true -> {}
                                    }
                                }
                                // conflictSeenAt is cleared only when every coin answered unspent.
                                // save runs either way, so lastConflictCheck is persisted.
                                if (!conflict) {
                                    // Every coin answered unspent: clear the watch
                                    if (answered) holder.state.conflictSeenAt = null
                                    holder.save()
                                }
                            }
                        }
                    }
                }
                else -> {
                }
            }
            if (!isActive || session.stateHolder.state.done) return
            delay(15_000L)
        }
    }
}
