package app.zaldanix

import app.digest.InputDigest
import app.util2.CommonUtils.hexToBytes
import app.zaldanix.PoolCrypto.estimateFee
import app.zaldanix.PoolCrypto.hmacSha256 as tokenMac
import app.zaldanix.PoolCrypto.ownershipProof
import app.zaldanix.PoolCrypto.remainingChangeAfterFee as remainingChange
import app.zaldanix.PoolCrypto.secp256k1Instance as secp
import app.zaldanix.PoolCrypto.sha256 as sha256Text
import app.zaldanix.PoolCrypto.toHex
import app.zaldanix.RoundBuilder.buildIfReady as buildTransactionOrNull
import app.zaldanix.RoundBuilder.buildTransaction
import app.zaldanix.RoundBuilder.isConflictMessage
import app.zaldanix.SessionPhase as Phase
import com.dalvitor.pyblock.data.blake.ApiErrorException
import com.dalvitor.pyblock.data.blake.BlakeApi
import com.dalvitor.pyblock.data.blake.BitcoinPsbtCodec
import com.dalvitor.pyblock.data.gebo.GeboSession
import com.dalvitor.pyblock.data.gebo.GeboWire
import java.security.SecureRandom
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

class RoundMachine(@JvmField val env: GeboPoolSession, @JvmField val state: GeboSession.State) {

    // The random source for hand-in times, wait jitter and blinding.
    val rng = SecureRandom()

    // The output indices (v3) whose hand-in is under way; clearScheduled and onHandedIn take them out.
    val scheduledOutputs = HashSet<Int>()

    // What the environment reported right after our join went out.
    var joinRelays: Int? = null

    /**
     * Fetches the pool's latest announcement of this round's terms and checks that it still
     * carries what the session saved.
     *
     * @return whether the checks pass; false also when no announcement was found
     */
    fun verifyAnnouncement(): Boolean {
        // The query uses the session's saved pool key and id; the comparison below uses this
        // machine's state.
        val saved = env.stateHolder.state.terms
        val filter = buildJsonObject {
            putJsonArray("kinds") { add(32022) }
            putJsonArray("authors") { add(saved.poolPub) }
            putJsonArray("#d") { add(saved.id) }
            put("limit", 5)
        }
        val events = runBlocking { env.queryEvents(filter) }
        // Events that fail to parse or carry another id are dropped, and the newest remaining one
        // wins.
        val fresh = events.mapNotNull { TermsParser.parse(it, 1000L) }
            .filter { it.id == saved.id }
            .maxByOrNull { it.createdAt }
            ?.let(::GotTerms) ?: Idle.INSTANCE
        val gf = when (fresh) {
            is Idle -> return false // nothing found
            is GotTerms -> fresh.terms
            else -> throw NoWhenBranchMatchedException()
        }
        val gs = state.terms
        // Any field that differs ends the round through fail.
        val sameEconomics = gf.id == gs.id &&
            gf.poolPub == gs.poolPub &&
            gf.creator == gs.creator &&
            gf.blindKey == gs.blindKey &&
            gf.amount == gs.amount &&
            gf.feeRate == gs.feeRate &&
            gf.outputs == gs.outputs &&
            gf.version == gs.version &&
            gf.script == gs.script &&
            gf.maxInputs == gs.maxInputs
        if (!sameEconomics) {
            fail("the pool's announcement changed during the round")
            return false
        }
        return true
    }

    /** The blinded values the pool signed, whichever shape the round carries. */
    fun blindedList(): List<String> =
        state.blindedMsgs ?: listOfNotNull(state.blinded)

    /**
     * checks the round as the staging kept it, before its outputs are signed
     *
     * @return why this round is not one this wallet can sign, or null when it is
     */
    fun validateRound(g: TransactionDraft): String? {
        val stored = state
        // Only joinable terms and seats with a single coin pass.
        if (!stored.terms.joinable || !stored.seat.more.isEmpty()) {
            return "this round is not one this wallet can sign"
        }
        val ours = stored.seat.coin
        // A script that is not valid hex throws here.
        val ourScripts = stored.ourScripts.map { hexToBytes(it)!! }
        val change = stored.seat.change
        val amount = stored.terms.amount
        val feerate = stored.terms.feeRate
        val seats = stored.round
        val inputCounts = seats.map { it.coins.size }
        val coins = g.inputs
        val outputs = g.outputs
        val equal = outputCount()
        if (seats.size < 2) return "the coins do not match the seats"
        // Every seat brings at least one coin.
        if (inputCounts.any { it <= 0 }) return "the coins do not match the seats"
        // Between one and five distinct equal outputs of ours.
        if (equal !in 1..5 || ourScripts.size != equal || ourScripts.map { it.hex() }.distinct().size != equal) {
            return "our equal outputs are wrong"
        }
        // The round spends OUR coin, once.
        if (coins.count { c -> c == ours } != 1) return "our coin is not in the round as we registered it"
        // Our equal outputs, each once, and no other output to our scripts.
        for (script in ourScripts) {
            if (outputs.count { it.script.contentEquals(script) && it.value == amount } != 1) {
                return "our output is missing"
            }
        }
        // No output at any other value may pay to one of our scripts.
        if (ourScripts.any { s -> outputs.count { it.script.contentEquals(s) } != 1 }) return "our output is missing"
        // Three seats with two outputs each need at least six outputs at the amount.
        if (outputs.count { it.value == amount } < seats.size * equal) return "the equal outputs are not all there"
        // The round's coins are every seat's coins, no more; our change, if any, is there exactly once.
        if (coins.size != inputCounts.sum()) return "the coins do not match the seats"
        if (change != null) {
            if (outputs.count { it.script.contentEquals(change.script) && it.value == change.value } != 1) {
                return "our change is missing or wrong"
            }
        } else {
            // Without change, no output may pay back to our input's script.
            val paysBack = outputs.any { it.script.contentEquals(ours.p2wpkhScript()) }
            if (paysBack) return "an output pays our input back"
        }
        // The fee must cover at least 95% of the estimated size at the pool's rate.
        val txSize = 10.5 + 68 * coins.size + 31 * outputs.size
        val textbookFee = Math.floor(txSize * feerate * 0.95)
        if (g.fee() < textbookFee) return "the fee is too low"
        val liveFee = inputCounts.sumOf { estimateFee(feerate, true, it, equal) }
        // More than the seats' estimated fees plus 295 sats per seat is too much.
        if (g.fee() > seats.size * 295L + liveFee) return "the fee is too high"
        return null
    }

    /**
     * Checks the seats of a v3 round while it is open or voting: each must prove its coins,
     * and each coin must be unspent. Seats whose coins all checked out are remembered.
     */
    fun verifySeats() {
        val s = state
        // Returns unless the round is v3 and the phase is OPEN or VOTING.
        if (!s.terms.v3 || s.phase != Phase.OPEN && s.phase != Phase.VOTING) return
        val verified = s.verifiedSeats.toMutableSet()
        var unchecked = false
        for (seat in s.seats) {
            // The key ties the token hash to the outpoints, so a seat that changes its coins is
            // checked afresh.
            val key = "${seat.tokenHash}|${seat.outpoints.joinToString(",")}"
            if (key in verified) continue
            // One seat failing its proofs fails the whole round, and the seats verified so far on
            // this pass are not saved.
            if (!verifySeatProofs(seat)) {
                fail("a seat in the pool can't prove its coin")
                return
            }
            var allChecked = true
            for (coin in seat.coins) {
                val ok = GeboPoolSession.verifyCoin(coin.txid, coin.vout, coin.value, coin.pubkey.hex())
                // verifyInput answers false for a coin that is not unspent and null when it has no
                // answer yet.
                if (ok == false) {
                    fail("a seat in the pool has no real coin")
                    return
                }
                if (ok == null) {
                    allChecked = false
                    unchecked = true
                }
            }
            if (allChecked) verified.add(key)
        }
        // Keys of seats that have left the roster stay in the set.
        s.verifiedSeats = verified
        // Coins that could not be checked yet are checked again later.
        s.rosterUnchecked = unchecked
        save()
    }

    /**
     * Hands our outputs to the round's creator, each with its unblinded signature, each as its
     * own message at its own hand-in time.
     */
    fun sendOutputs() {
        val s = state
        if (s.postedOutput) return
        // A single undecodable signature or prefix returns from sendOutputs itself, not just from
        // the map, so none of the outputs is handed in on this pass.
        val sigs = outputSigs().map { hexToBytes(it) ?: return }
        val prefixes = (s.blindPrefixes ?: listOfNotNull(s.blindPrefix)).map { hexToBytes(it) ?: return }
        val ourScripts = s.ourScripts
        if (sigs.size != outputCount() || prefixes.size != outputCount() || ourScripts.size != outputCount()) return
        val creator = s.terms.creator ?: return
        val roundId = s.roundId ?: return
        // Before the first hand-in goes out, the announcement is checked once more.
        if (s.handedIn.isEmpty() && scheduledOutputs.isEmpty() && s.announceChecks < 2) {
            if (!verifyAnnouncement()) return
            s.announceChecks = 2
            save()
        }
        // Each output keeps its time once it is given one; a plan of the wrong size is made anew.
        val now = GeboPoolSession.nowSeconds()
        // A stored plan is kept only when it has one time per output; a fresh plan starts from the
        // CLOSING stamp, or from now when that is missing.
        val stored = s.handInAt?.takeIf { it.size == outputCount() }
        val times = (stored ?: planHandInTimes(s.stamp(Phase.CLOSING) ?: now)).toMutableList()
        var persist = s.handInAt != times
        for ((i, script) in ourScripts.withIndex()) {
            // Handed in already, or on its way.
            if (i in s.handedIn || i in scheduledOutputs) continue
            // A moment already at hand is moved a few seconds out, still before the deadline.
            if (times[i] - now < 3) {
                // The jitter bound is clamped to 0..40 and nextInt gets at least 1, so the time is
                // now + 3 to now + 43. With the deadline 20 s away the bound clamps to 0 and the
                // time is exactly now + 3.
                times[i] = now + 3 + rng.nextInt(
                    (s.phaseDeadline - 30L - now - 3).coerceIn(0L, 40L).toInt() + 1,
                )
                persist = true
            }
            // The index is marked before the launch so that a second pass does not send it again;
            // clearScheduled takes it out on failure, onHandedIn on success.
            scheduledOutputs.add(i)
            val json = buildJsonObject {
                put("type", "output")
                put("round_id", roundId)
                put("script", script)
                put("prefix", prefixes[i].hex())
                put("sig", sigs[i].hex())
            }.toString()
            // After the adjustment above, every delay is at least 3 s.
            val delaySeconds = (times[i] - now).toInt()
            GeboRepository.scope.launch { env.deliverOutput(delaySeconds, i, creator, json) }
        }
        if (persist) {
            s.handInAt = times
            save()
        }
    }

    /**
     * Picks a hand-in time for each output: a shared wait of up to 90 s that still leaves room
     * before the deadline, plus 3 to 43 s of jitter each.
     */
    fun planHandInTimes(now: Long): ArrayList<Long> {
        // The latest hand-in is now + wait + 43, and the wait keeps that 30 s before the deadline.
        // With the deadline 100 s off, wait = 100 - 73 = 27 and the last time is now + 70. With
        // 200 s off, the wait caps at 90.
        val wait = 90L.coerceAtMost(state.phaseDeadline - now - 43 - 30L).coerceAtLeast(0L)
        val count = outputCount()
        val times = ArrayList<Long>(count)
        for (i in 0 until count) {
            times.add(now + wait + 3 + rng.nextInt(41))
        }
        return times
    }

    /**
     * Ends the round with a reason; tells the pool when asked to and we have not signed.
     */
    fun abort(reason: String, howSelf: Boolean) {
        val s = state
        // A round already done ignores further aborts.
        if (s.done) return
        s.enter(Phase.ABORTED, GeboPoolSession.nowSeconds())
        s.reason = reason
        save()
        // The pool hears of the abort only when asked, when a pool secret is held, and before we
        // have signed.
        if (howSelf && s.poolSecret != null && !s.signed) {
            env.publish(
                buildJsonObject {
                    put("type", "abort")
                    put("reason", reason)
                }.toString(),
            )
        }
        env.handleEvent(Aborted(reason, s.signed))
    }

    /** The number of equal outputs each seat gets under the terms. */
    fun outputCount(): Int = state.terms.outputs

    /** Withdraws our token unless we signed, then aborts without telling the pool. */
    fun fail(reason: String) {
        val s = state
        if (s.done) return
        // The token is withdrawn only before we sign; the abort that follows publishes no abort
        // message.
        if (!s.signed) {
            s.token?.let { env.publish(TermsParser.cancelMessage(it)) }
        }
        abort(reason, howSelf = false)
    }

    fun onClosing() {
        val s = state
        if (s.phase != Phase.CLOSING || s.outputScheduled) return
        if (!s.seatsVerified) {
            // Every seat's coins and change, against the terms.
            for (seat in s.round) {
                if (seat.coins.size > s.terms.maxInputs) {
                    abort("a seat in the round has more coins than the pool allows", howSelf = true)
                    return
                }
                val math = remainingChange(seat.inputValue, s.terms.amount, s.terms.feeRate, seat.coins.size, outputCount())
                if (math == null) {
                    abort("a coin in the round is too small", howSelf = true)
                    return
                }
                // The change must equal the pool's math, and a change script must be present
                // exactly when the change value is above zero.
                if (seat.changeValue != math || (seat.changeValue > 0) != (seat.changeScript.isNotEmpty())) {
                    abort("a change in the round does not match the pool's fee", howSelf = true)
                    return
                }
            }
            // Every coin of the round must still be unspent.
            val coins = s.round.flatMap { it.coins }
            for (coin in coins) {
                // null: no answer yet; checked again on a later pass.
                val unspent = GeboPoolSession.verifyCoin(coin.txid, coin.vout, coin.value, coin.pubkey.hex())
                    ?: return
                if (!unspent) {
                    abort("a coin in the round is not unspent", howSelf = true)
                    return
                }
            }
            s.seatsVerified = true
            save()
        }
        // v3: the announcement is checked once before the blinded outputs go out.
        if (s.terms.v3) {
            if (s.announceChecks < 1) {
                if (!verifyAnnouncement()) return
                s.announceChecks = 1
                save()
            }
            // Blinds are prepared only while none are stored. v3 always returns here, never
            // setting outputScheduled.
            if (blindedList().isEmpty()) prepareBlinds()
            return
        }
        // v2: the mix script goes out after a short random wait.
        s.outputScheduled = true
        save()
        val json = buildJsonObject {
            put("type", "output")
            put("script", s.mixScript)
        }.toString()
        // A wait of 3 to 42 s.
        val delaySeconds = rng.nextInt(40) + 3
        GeboRepository.scope.launch { env.deliverOutput(delaySeconds, json) }
    }

    /**
     * Builds the round's transaction and, when it checks out, moves on to signing.
     */
    fun prepareSigning() {
        val s = state
        val result = runCatching { buildTransaction(s) }
        val e = result.exceptionOrNull()
        if (e != null) {
            abort("the transaction does not add up: ${e.message}", howSelf = true)
            return
        }
        val tx = result.getOrThrow()
        if (!s.outputs.containsAll(s.ourScripts)) {
            abort("our output is missing", howSelf = true)
            return
        }
        validateRound(tx)?.let { message ->
            abort(message, howSelf = true)
            return
        }
        s.enter(Phase.SIGNING, GeboPoolSession.nowSeconds())
        // Signers get 1200 s from now.
        s.phaseDeadline = GeboPoolSession.nowSeconds() + 1200L
        save()
        env.handleEvent(SignNeeded(tx.inputs.size))
    }

    /**
     * Adds our own signature and broadcasts the final transaction once every input is
     * signed.
     */
    fun signRound(priv: ByteArray): Boolean {
        val s = state
        if (s.phase != Phase.SIGNING || s.signed) return false
        val tx = buildTransactionOrNull(s) ?: return false
        // The round is checked again at signing time, so a round that no longer passes is never
        // signed.
        if (validateRound(tx) != null) return false
        val mine = s.seat.coin
        // Only the key of our registered coin signs.
        val ownsCoin = runCatching {
            // Any exception while deriving the key counts as not owning the coin.
            secp().pubKeyCompress(secp().pubkeyCreate(priv)).contentEquals(mine.pubkey)
        }.getOrDefault(false)
        var sig: ByteArray? = null
        if (ownsCoin && GeboRepository.enabled.value) {
            val digest = InputDigest.of(tx, mine)
            if (digest != null) sig = BitcoinPsbtCodec.signDigest(digest, priv)
        }
        if (sig == null) return false
        val sigHex = sig.hex()
        // signed is set and saved before publishing, so a later fail or abort neither withdraws
        // the token nor tells the pool.
        s.signed = true
        s.sigs = s.sigs + (s.seat.outpoint to sigHex)
        save()
        env.publish(
            buildJsonObject {
                put("type", "sig")
                put("outpoint", s.seat.outpoint)
                put("sig", sigHex)
            }.toString(),
        )
        submitSignedTx(tx)
        return true
    }

    /**
     * Broadcasts the transaction once every input has its signature.
     */
    fun submitSignedTx(tx: TransactionDraft) {
        if (state.sigs.size < tx.inputs.size || state.txid != null) return
        // A stored signature that is not valid hex throws here.
        val sigs = state.sigs.mapValues { hexToBytes(it.value)!! }
        val w = tx.inputs.map { c ->
            val sig = sigs[c.outpoint()] ?: return
            listOf(sig, c.pubkey)
        }
        // When serializing fails, nothing is recorded and the round stays in signing.
        val rawtx = BitcoinPsbtCodec.serializePsbt(tx.toRawTransaction(), w, null) ?: return
        val rawHex = rawtx.hex()
        val error = runBlocking { broadcastRawTx(rawHex) }
        // An error only counts when the transaction is not already known or mined.
        if (error != null && GeboPoolSession.confirmations(tx.txid()) == null) {
            if (isConflictMessage(error)) {
                abort("another transaction spent a coin of this round", howSelf = true)
                return
            }
            // Errors saying the transaction is already known or mined count as success.
            val gone = error.lowercase().let { "already known" in it || "txn-already-known" in it
                || "already in block chain" in it || "already in the block chain" in it }
            if (!gone) {
                abort("broadcast failed: ${error.take(200)}", howSelf = true)
                return
            }
        }
        // txid is recorded before entering BROADCAST, so any later call stops at the first check.
        state.txid = tx.txid()
        state.enter(Phase.BROADCAST, GeboPoolSession.nowSeconds())
        save()
        env.publish(
            buildJsonObject {
                put("type", "tx")
                put("txid", tx.txid())
            }.toString(),
        )
        env.handleEvent(Broadcast(tx.txid()))
    }

    /** Forgets a hand-in that did not go through, so that it can be sent again. */
    fun clearScheduled(index: Int) {
        val s = state
        // v3 only forgets the index; v2 resets its flag only while the output is not yet posted.
        if (s.terms.v3) {
            scheduledOutputs.remove(index)
        } else if (s.outputScheduled && !s.postedOutput) {
            // v2: lets the next pass schedule the output again.
            s.outputScheduled = false
            save()
        }
    }

    /** Records that output [index] reached the host. */
    fun onHandedIn(index: Int) {
        val s = state
        // Every output already handed in.
        if (s.postedOutput) return
        // The index leaves the schedule even when it is out of range.
        scheduledOutputs.remove(index)
        if (index !in 0 until s.ourScripts.size) return
        s.handedIn = s.handedIn + index
        // The round counts as posted once there are as many hand-ins as our scripts.
        if (s.handedIn.size >= s.ourScripts.size) s.postedOutput = true
        save()
    }

    /** Stores the session and lets the repository save the wallets. */
    fun save() {
        GeboSessionStore.INSTANCE.saveSession(env.context, state)
        GeboRepository.saveWallets(env.context)
    }

    /**
     * Whether every coin of this seat carries a valid ownership proof: a DER signature by the
     * coin's key over the pool id, the seat's join key and the coin (txid, value, vout).
     */
    fun verifySeatProofs(seat: GeboWire.Seat): Boolean {
        val joinPub = seat.joinPub ?: return false
        val proofs = seat.proofs ?: return false
        // One proof per coin, paired in order.
        if (proofs.size != seat.coins.size) return false
        return seat.coins.zip(proofs).all { (coin, hexProof) ->
            val proof = hexToBytes(hexProof) ?: return@all false
            val message = ownershipProof(state.terms.id, joinPub, coin.txid, coin.value, coin.vout)
            BitcoinPsbtCodec.isValidDerSignature(proof) && runCatching {
                // Signatures that signatureNormalize reports as changed are rejected, and any
                // exception counts as invalid.
                !secp().signatureNormalize(proof).second && secp().verify(proof, message, coin.pubkey)
            }.getOrDefault(false)
        }
    }

    /**
     * Blinds our output scripts if that is not done yet, then sends the blinded values to the
     * pool under our token's hash and MAC.
     */
    fun prepareBlinds() {
        if (outputSigs().isNotEmpty()) return
        val s = state
        val roundId = s.roundId ?: return
        val token = s.token ?: return
        // Blinding runs only when the stored blinded values do not match the output count;
        // otherwise the stored values are sent again unchanged.
        if (blindedList().size != outputCount()) {
            val key = s.terms.blindKey?.let { BlindSignatureKt.parsePublicKey(it) }
            if (key == null) {
                abort("the pool's blind key is unusable", howSelf = true)
                return
            }
            if (s.ourScripts.size != outputCount()) {
                abort("couldn't prepare our outputs", howSelf = true)
                return
            }
            val blinds = s.ourScripts.map { script ->
                runCatching { BlindSignatureKt.blind(key, hexToBytes(script)!!, rng) }.getOrElse {
                    abort("couldn't prepare our output", howSelf = true)
                    return
                }
            }
            val prefixes = blinds.map { it.secret.copyOfRange(0, 32).hex() }
            val blindedValues = blinds.map { it.salt.hex() }
            val inverses = blinds.map { it.scalar.toString(16) }
            // One output uses the singular fields and more use the lists, the same split
            // blindedList and outputSigs read back.
            if (outputCount() == 1) {
                s.blindPrefix = prefixes[0]
                s.blinded = blindedValues[0]
                s.blindInv = inverses[0]
            } else {
                s.blindPrefixes = prefixes
                s.blindedMsgs = blindedValues
                s.blindInvs = inverses
            }
            save()
        }
        // The send time is updated on every send, including resends of stored values.
        s.lastBlindSent = GeboPoolSession.nowSeconds()
        save()
        val blinded = blindedList().map { hexToBytes(it)!! }
        val json = if (blinded.size == 1) {
            val single = blinded[0]
            buildJsonObject {
                put("type", "blind")
                // The pool gets a SHA-256 of the prefixed token text, never the token itself.
                put("token_hash", sha256Text("kilojoin/v1/token|$token").hex())
                put("round_id", roundId)
                put("blinded", single.hex())
                put("mac", tokenMac(token, "blind", roundId, BitcoinPsbtCodec.sha256(single).hex()))
            }.toString()
        } else {
            buildJsonObject {
                put("type", "blind")
                put("token_hash", sha256Text("kilojoin/v1/token|$token").hex())
                put("round_id", roundId)
                putJsonArray("blinded") {
                    for (value in blinded) add(value.hex())
                }
                // The MAC covers all blinded values, joined in order.
                require(blinded.isNotEmpty())
                // Two blinded values A and B give hash(A followed by B), so their order changes
                // the MAC.
                val joined = blinded.reduce { acc, value -> acc + value }
                put("mac", tokenMac(token, "blind", roundId, BitcoinPsbtCodec.sha256(joined).hex()))
            }.toString()
        }
        env.publish(json)
    }

    /** Sends our seat to the pool while joining, and records when the join first went out. */
    fun sendJoin() {
        if (state.phase != Phase.JOINING) return
        val seat = state.seat
        val joinProof = state.joinProof
        val changeSig = state.changeSig
        val pwProof = state.pwProof
        require(seat.more.isEmpty()) { "Gebo joins with one coin" }
        // The token is blanked so that only its hash goes out in the join.
        val sent = seat.copy()
        val json = buildJsonObject {
            put("type", "join")
            put(
                "seat",
                buildJsonObject {
                    put("token_hash", sent.tokenHash)
                    put("coin", TermsParser.coinJson(GeboWire.SeatCoin(sent.txid, sent.vout, sent.value, sent.pubkey)))
                    put("change_script", sent.changeScript)
                    put("change_value", sent.changeValue)
                    if (sent.more.isNotEmpty()) {
                        putJsonArray("coins") {
                            add(TermsParser.coinJson(GeboWire.SeatCoin(sent.txid, sent.vout, sent.value, sent.pubkey)))
                            for (more in sent.more) add(TermsParser.coinJson(more))
                        }
                    }
                    sent.joinPub?.let { put("join_pub", it) }
                    sent.proofs?.let { proofs ->
                        putJsonArray("proofs") {
                            for (proof in proofs) add(proof)
                        }
                    }
                },
            )
            put("proof", joinProof)
            put("change_sig", changeSig)
            if (pwProof != null) put("pw", pwProof)
        }.toString()
        val event = env.encryptEvent(env.joinSecretBytes, json)
        val delivered = if (event == null) false else runBlocking { env.relay.publishEvent(event) }
        // Nothing is recorded for an undelivered join, so the next call sends it again.
        if (!delivered) return
        joinRelays = env.relay.attempts
        // Only the first delivered join sets the time; resends leave it alone.
        if (state.joinSentAt == null) {
            state.joinSentAt = GeboPoolSession.nowSeconds()
            save()
        }
    }

    /** The unblinded signatures on our outputs, whichever shape the round carries. */
    fun outputSigs(): List<String> =
        state.outputSigs ?: listOfNotNull(state.outputSig)

    companion object {
        /** Lower-case hex of the bytes. */
        fun ByteArray.hex(): String = toHex(this)

        /** Pushes a raw transaction; the node's refusal as text, or null once it is accepted. */
        suspend fun broadcastRawTx(rawHex: String): String? = try {
            BlakeApi.broadcastTx(rawHex)
            null
        } catch (e: ApiErrorException) {
            e.errors.joinToString(" ").ifEmpty { "rejected" }
        } catch (e: java.io.IOException) {
            e.message ?: "no reply"
        }

        @JvmField val HOST_MESSAGE_TYPES: Set<String> = setOf("roster", "vote_open", "reopen", "closing", "blind_sig", "outputs")

        /** Whether [now] is past [since], and at once or only after 900 s more. */
        fun hasExpired(since: Long, now: Long, immediately: Boolean): Boolean =
            now > since && (immediately || now > since + 900L)

        /** The text of a primitive field of [obj], or null. */
        @JvmStatic fun stringField(key: String, obj: JsonObject): String? =
            (obj[key] as? JsonPrimitive)?.contentOrNull
    }
}
