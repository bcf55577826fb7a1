/*
 * Turns the wallets' unspent outputs into a signed payment or self-sweep, pushes it, and later
 * settles uncertain pushes as landed, still checking or lost. A payment goes send (or queueSend
 * from the cached snapshot) → collectCoins/scanWallets → checkDestinations and selectCoins →
 * buildTransaction → signPsbt → broadcast → broadcastChecked → recordSpend. Shared state sits in
 * singleton stores: PendingSends, AttemptStore, the spent marks in BlakeWalletSync, HandedStore,
 * TxOutboxStore and ForkNativeMarks. The inputs are marked spent and the pending send is persisted
 * before the push, so a failed or cancelled push still leaves a record. checkFate and
 * resolveHandedTx then settle that record.
 */
package com.dalvitor.pyblock.data.blake

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import core.AppContext
import com.dalvitor.pyblock.data.chain.NeutrinoCodec
import com.dalvitor.pyblock.data.chain.HandedStore
import com.dalvitor.pyblock.data.chain.NeutrinoHandedStore
import com.dalvitor.pyblock.data.chain.NeutrinoManager
import com.dalvitor.pyblock.data.chain.ProofResult
import com.dalvitor.pyblock.data.mesh.MeshRelay
import com.dalvitor.pyblock.data.wallet.VanityWallet
import app.codec.Hex
import core.SpendAuth
import core.SpendGuard
import core.SpendRail
import app.vault.WalletStore as WalletRegistry
import app.zaldanix.GeboSessionStore
import app.ixderex.IxdeRexStore
import com.dalvitor.pyblock.data.chain.FoundUtxoCache
import com.dalvitor.pyblock.data.gebo.GeboSession
import crypto.Keys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.pelrador.Address
import org.pelrador.Amount
import org.pelrador.Descriptor
import org.pelrador.FeeRate
import org.pelrador.Input
import org.pelrador.Network
import org.pelrador.NetworkKind
import org.pelrador.OutPoint
import org.pelrador.Persister
import org.pelrador.Psbt
import org.pelrador.Script
import org.pelrador.Transaction
import org.pelrador.TxBuilder
import org.pelrador.TxOut
import org.pelrador.Txid
import org.pelrador.Wallet
import session.SessionPolicy
import app.ixderex.SessionStore
import app.utils.PyblockUtils.Companion.isSpendableAfterFork
import app.utils.PyblockUtils.Companion.isSpendable
import java.util.Base64
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.max

/**
 * A stateless singleton: all mutable state lives in the stores it calls, and edits to HandedStore,
 * AttemptStore, ForkNativeMarks and the status cache are made while synchronized on those objects.
 */
object SpendCoordinator {

    // Re-pushes a transaction that was handed to neutrino (at most once a minute) and
    // decides from the push result and the probed status whether it is lost.
    suspend fun resolveHandedTx(
        txid: String,
        rebroadcast: suspend (String) -> Any? = { BlakeApi.broadcastTx(it) },
        statusOf: suspend (String) -> BlakeApi.TxStatus? = { BlakeApi.fetchTxStatus(it) },
        confirmGone: suspend (String, String) -> Boolean = { id, hex -> inputsSpentElsewhere(id, hex) },
        now: Long = System.currentTimeMillis(),
    ): BroadcastStatus {
        // The entry is read and its repushedAt stamp written under one lock, so two callers within
        // the same minute cannot both re-push. Null means there is no entry or the throttle is
        // still running. Example: repushedAt 1,000,000 and now 1,030,000 give 30,000 < 60,000, so
        // the result is null and the call returns KEEP.
        val hex: String? = synchronized(HandedStore.instance) {
            // HandedStore keys are lowercase txids, so callers may pass a txid in either case.
            val key = txid.lowercase()
            val entry = HandedStore.entries[key] as NeutrinoHandedStore.Entry?
            if (entry == null) {
                null
            } else {
                val repushedAt = entry.repushedAt
                if (repushedAt == null || now - repushedAt >= 60000L) {
                    // The repush stamp is only placed in the in-memory map; unlike firstUnknownAt
                    // below, it is not written to fileStore here.
                    HandedStore.entries = HandedStore.entries + (key to entry.copy(repushedAt = now))
                    entry.hex
                } else {
                    null
                }
            }
        }
        // With nothing to re-push, the verdict stays KEEP and no network call is made.
        if (hex == null) return BroadcastStatus.KEEP
        var errors: List<String> = emptyList()
        // The push counts as accepted whenever rebroadcast returns without throwing, whatever it
        // returns.
        val accepted = try {
            rebroadcast(hex)
            true
        } catch (e: ApiErrorException) {
            errors = e.errors
            false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return BroadcastStatus.KEEP
        }
        // The status is probed only after a rejection, because an accepted push is LANDED whatever
        // the status would say.
        val status = if (accepted) null else statusOf(txid)
        // The first time the probe reports unknown is stamped and written to fileStore, so the
        // five-minute window survives a restart. The entry is read again under the lock because it
        // may have been removed during the network calls.
        val firstUnknownAt: Long? = if (status != null && status.unknown) {
            synchronized(HandedStore.instance) {
                val key = txid.lowercase()
                val entry = HandedStore.entries[key] as NeutrinoHandedStore.Entry?
                if (entry == null) {
                    null
                } else {
                    // An existing stamp wins, so the window counts from the first unknown answer
                    // and not from the latest one.
                    entry.firstUnknownAt?.toLong() ?: run {
                        val map = HandedStore.entries + (key to entry.copy(firstUnknownAt = now))
                        HandedStore.entries = map
                        HandedStore.fileStore.writeText(NeutrinoCodec.encodeToString(HandedStore.serializer, map))
                        now
                    }
                }
            }
        } else {
            null
        }
        // This first pass, with probeUsable forced true, asks only whether the answer could mean
        // LOST at all. The time window and the costlier confirmGone check run only when it could.
        val lostSignal = classifyBroadcast(accepted, errors, status, true) == BroadcastStatus.LOST
        // The lost verdict needs five minutes of "unknown" or proof that the inputs went elsewhere.
        val probeUsable = when {
            // When no lost verdict is possible the probe stays unusable, and the second
            // classification returns LANDED or KEEP.
            !lostSignal -> false
            // Example: a stamp made in this very call gives now − firstUnknownAt = 0, so
            // confirmGone decides; after 300,000 ms the elapsed time alone makes the probe usable.
            // A confirmGone failure counts as false.
            firstUnknownAt != null && now - firstUnknownAt >= 300000L -> true
            else -> runCatching { confirmGone(txid, hex) }.getOrDefault(false)
        }
        // The second pass uses the real probeUsable, so LOST needs both the reject pattern and the
        // time or spend evidence.
        val result = classifyBroadcast(accepted, errors, status, probeUsable)
        if (result == BroadcastStatus.LOST) {
            // Only a LOST verdict marks the transaction lost in the wallet sync state.
            BlakeWalletSync.markLost(txid)
        }
        return result
    }

    // LANDED when accepted or seen; LOST only for a missing/conflict reject of a tx the
    // probe reports unknown while the probe is usable; KEEP otherwise.
    fun classifyBroadcast(
        landed: Boolean,
        errors: List<String>,
        status: BlakeApi.TxStatus?,
        probeUsable: Boolean,
    ): BroadcastStatus {
        // A push that returned wins before any error text is looked at.
        if (landed) return BroadcastStatus.LANDED
        if (status != null && (status.inMempool || status.confirmed)) return BroadcastStatus.LANDED
        // The messages are joined and lowercased so the substring checks ignore case and can match
        // in any message. Example: ["Missing inputs", "MissingOrSpent"] becomes "missing inputs
        // missingorspent".
        val msg = errors.joinToString(" ").lowercase()
        val alreadyAccepted =
            "txn-already-known" in msg || "already known" in msg ||
                "already in block chain" in msg
        // The node already holding or mining the transaction counts as landed.
        if (alreadyAccepted) return BroadcastStatus.LANDED
        val missingLikeInputSpent =
            "missingorspent" in msg || "txn-mempool-conflict" in msg
        // LOST needs all three: a missing-or-conflict reject, a probe that answered unknown, and
        // probeUsable. A null status (no answer) can never give LOST.
        if (missingLikeInputSpent && status != null && status.unknown && probeUsable) {
            return BroadcastStatus.LOST
        }
        // Unrecognised errors and unanswered probes fall through to KEEP.
        return BroadcastStatus.KEEP
    }

    // Returns, per earlier send to these destinations, the outpoints a new send must spend.
    // Earlier sends whose outpoints are all gone are dropped; if they landed, the send is refused.
    suspend fun checkDestinations(
        dests: Set<String>,
        unspentIds: () -> Set<String> = { BlakeWalletSync.allUtxos().map { it.id }.toSet() },
        statusOf: suspend (String) -> BlakeApi.TxStatus? = { BlakeApi.fetchTxStatus(it) },
    ): List<Set<String>> {
        // Earlier attempts to every normalized destination are gathered under the AttemptStore
        // lock and de-duplicated by txid, so an attempt recorded for both a main and a secondary
        // address counts once.
        val tracked = synchronized(AttemptStore.INSTANCE) {
            dests.map { NodeErrorPatterns.normalizeAddress(it) }
                .flatMap { (AttemptStore.attempts[it] as List<Attempt>?) ?: emptyList() }
                .distinctBy { it.txid }
        }
        // Without earlier attempts there is nothing the new send must conflict with.
        if (tracked.isEmpty()) return emptyList()
        // Unspent ids are lowercased here; the attempt inputs are compared with them as stored.
        val unspent = unspentIds().map { it.lowercase() }.toSet()
        val mustHit = ArrayList<Set<String>>()
        val orphaned = ArrayList<String>()
        for (spend in tracked) {
            // The still-unspent inputs of an earlier attempt form one must-hit set. Spending any
            // of them makes the new transaction conflict with the old one, so both cannot confirm.
            val live = (spend.inputs as Set<String>).filter { unspent.contains(it) }.toSet()
            if (live.isNotEmpty()) {
                mustHit.add(live)
                continue
            }
            // An attempt whose inputs are all gone may have landed, so its status must be checked
            // before anything else is allowed.
            orphaned.add(spend.txid)
        }
        for (txid in orphaned) {
            // With no status answer the send is refused with PendingSendException rather than risk
            // paying the destination twice.
            val status = statusOf(txid) ?: throw PendingSendException(txid)
            // The attempt is removed from every destination's list, emptied lists are dropped and
            // the store is persisted. This happens before the settled check, so a later call no
            // longer sees this attempt.
            synchronized(AttemptStore.INSTANCE) {
                val key = txid.lowercase()
                AttemptStore.attempts = (AttemptStore.attempts as Map<String, List<Attempt>>)
                    .mapValues { (_, spends) -> spends.filter { it.txid != key } }
                    .filterValues { it.isNotEmpty() }
                AttemptStore.persist()
            }
            // If the orphaned attempt reached the mempool or a block, the destination is already
            // paid and the send is refused. Otherwise it vanished and adds no constraint.
            if (status.inMempool || status.confirmed) throw DestinationSettledException(txid)
        }
        // Each element is one earlier attempt's live inputs; at least one input from every set
        // must be spent.
        return mustHit
    }

    // Required coins first, then the largest others until amount plus estimated fee is covered.
    fun selectCoins(
        coins: List<SpendCoin>,
        amount: Long,
        drainAll: Boolean,
        feeRate: Long,
        requiredIds: List<String>,
    ): List<SpendCoin>? {
        // Drain spends every coin it is given; the fee check is left to the caller and to the
        // transaction builder.
        if (drainAll) return coins
        val required = coins.filter { requiredIds.contains(it.id) }
        // If any required id is missing from coins, the result is null. The set conversion
        // tolerates duplicate ids in requiredIds.
        if (required.size != requiredIds.toSet().size) return null
        // The other coins are taken largest first, which keeps the input count and the estimated
        // fee low.
        val rest = coins.filter { !requiredIds.contains(it.id) }
            .sortedWith(compareByDescending<SpendCoin> { it.value })
        val picked = ArrayList(required)
        var total = 0L
        for (coin in required) total += coin.value
        // Example: one required coin of 50,000 sat, amount 30,000 and rate 10 give a fee of (148 +
        // 44) × 10 = 1,920. Since 31,920 ≤ 50,000, only the required coin is returned.
        if (picked.isNotEmpty() && total >= estimateFee(picked.size, feeRate) + amount) return picked
        for (coin in rest) {
            picked.add(coin)
            total += coin.value
            // The target is recomputed after each added coin, because every input adds 148 vbytes
            // at the fee rate.
            if (total >= estimateFee(picked.size, feeRate) + amount) break
        }
        // If the coins run out before the amount plus the fee is covered, the result is null,
        // which callers turn into InsufficientFundsException.
        return if (total >= estimateFee(picked.size, feeRate) + amount) picked else null
    }

    // 148 vbytes per input, one 34-vbyte output and 10 vbytes of overhead.
    fun estimateFee(inputs: Int, feeRate: Long): Long =
        (inputs.toLong() * 148 + 34 + 10) * max(1L, feeRate)

    /**
     * Builds, signs and pushes a payment to destination and returns its lowercase txid. Every
     * refusal is a typed exception. When the push is uncertain and the device is offline or the
     * payee is reached over mesh, the signed transaction goes to the outbox and
     * QueuedForRetryException is thrown.
     */
    suspend fun send(
        context: Context,
        auth: SpendAuth,
        destination: String,
        amount: Long,
        drainAll: Boolean,
        feeRate: Long,
        spendFrom: Set<String>? = null,
        excludeIds: Set<String> = emptySet(),
        onTxid: ((String) -> Unit)?,
        secondaryDest: String? = null,
        secondaryIndex: Int? = null,
        allowHighFee: Boolean,
        meshContact: String? = null,
    ): String {
        // The spend authorization is checked before any network call or state change.
        SpendGuard.require(auth, SpendRail.ONCHAIN)
        val session = SessionPolicy.current
        // A current session whose policy does not allow spending blocks the send.
        if (session != null && !SessionPolicy.allows(session.policyId)) throw SessionLockedException
        // Only one pending send per destination: a pending txid for the main or the secondary
        // address refuses the send.
        val pending = PendingSends.pendingTxidFor(destination)
            ?: if (secondaryDest != null) PendingSends.pendingTxidFor(secondaryDest) else null
        if (pending != null) throw PendingSendException(pending)
        // The height comes from the server status, or else from the last synced tip; zero or less
        // means there is no tip to judge coin maturity against.
        val status = BlakeApi.fetchStatus()
        val height = status?.blockHeight ?: BlakeWalletSync.tip.value
        if (height <= 0) throw NoTipHeightException
        BlakeActivation.resolveActivation(context, status)
        // Explicitly selected coins are released from the exclusion set.
        val unlock = if (spendFrom != null) excludeIds.intersect(spendFrom) else emptySet()
        // Reserved-path wallets are scanned only under coin control, through includeReserved. With
        // sweep false, coins go through verifiedPrevTx and the prover.
        val scan = collectCoins(context, height, unlock, spendFrom != null, false)
        var coins: List<SpendCoin> = scan.coins
        // Under coin control, only the chosen outpoints remain.
        if (spendFrom != null) coins = coins.filter { spendFrom.contains(it.id) }
        val complete = scan.complete
        // No coins and an incomplete scan mean funds may exist but went unseen, so
        // NoSpendableCoinsException is thrown. No coins and a complete scan mean
        // InsufficientFundsException with the skip tally.
        if (coins.isEmpty() && !complete) throw NoSpendableCoinsException
        val skips = scan.skips
        if (coins.isEmpty()) throw InsufficientFundsException(skips.describe(), 1)
        // requireSelection throws when a chosen outpoint did not come through the scan as
        // spendable.
        if (spendFrom != null) coins = requireSelection(coins, spendFrom)
        // This can throw for an unresolved or already-settled earlier attempt; otherwise it
        // returns the sets the inputs must hit.
        val mustHit = checkDestinations(setOfNotNull(destination, secondaryDest))
        // The address is parsed for Network.BITCOIN; any parse failure becomes
        // InvalidAddressException.
        val script = runCatching { Address(destination, Network.BITCOIN).scriptPubkey() }.getOrNull()
            ?: throw InvalidAddressException
        // The rate is floored at 1 sat/vB, the same floor estimateFee applies.
        val rate = FeeRate.fromSatPerVb(max(1L, feeRate).toULong())
        if (spendFrom != null) {
            // Under coin control no coins are added, so the user's selection alone must hit every
            // set.
            requireHits(coins.map { it.id }, mustHit)
        } else {
            // pickPreferred receives the must-hit sets and the coin values in coin order; its
            // result becomes the required ids for selectCoins, and null means the constraints
            // cannot be met from these coins.
            val required = AttemptStore.pickPreferred(mustHit, LinkedHashMap(coins.associate { it.id to it.value })) as List<String>?
                ?: throw UnreachableOutpointsException(mustHit.flatten().toList())
            coins = selectCoins(coins, amount, drainAll, feeRate, required)
                ?: throw InsufficientFundsException(skips.describe(), 0)
            // The selection is checked again because selectCoins only guarantees that the required
            // ids are included.
            requireHits(coins.map { it.id }, mustHit)
        }
        val ids = coins.map { it.id }.toSet()
        val selected = coins
        // Building and signing run on the Default dispatcher, off the caller's thread.
        val tx = withContext(Dispatchers.Default) {
            buildTransaction(selected, ids, script, rate, amount, drainAll)
        }
        // The fee is derived from the built transaction, because the builder sets any change and,
        // for drain, the fee. It is clamped at 0.
        var inputTotal = 0L
        for (coin in coins) inputTotal += coin.value
        var outputTotal = 0L
        for (out in tx.output()) outputTotal = out.value.toSat().toLong() + outputTotal
        val fee = if (inputTotal >= outputTotal) inputTotal - outputTotal else 0L
        // Example: paying 1,000 sat with a 1,920 sat fee is refused, since the fee is not below
        // the amount.
        if (!drainAll && fee >= amount) throw FeeExceedsAmountException(fee, amount)
        // The cap's base is the amount for payments and the total input for drains.
        checkFeeCap(fee, if (!drainAll) amount else inputTotal, allowHighFee)
        // broadcast marks the inputs spent and persists the pending send before pushing, so the
        // catch below works on already-recorded state.
        val sent = try {
            val dests = setOfNotNull(destination, secondaryDest)
            val meta = BroadcastMeta(
                if (secondaryDest != null && secondaryIndex != null) secondaryDest else null,
                secondaryIndex,
            )
            broadcast(tx, ids, dests, onTxid, meta)
        } catch (e: BroadcastUncertainException) {
            // The spend is recorded in flight with landed false, so no outputs are marked
            // fork-native yet.
            recordSpend(context, e.txid, tx, coins, false)
            // The txid is recomputed so the queue step only handles the transaction built here.
            val txid = tx.computeTxid().toString().lowercase()
            // A mesh route exists when a contact was given or a relay peer is known for the main
            // or the secondary address.
            val meshRoute = meshContact != null ||
                MeshRelay.peerForAddress(destination) != null ||
                (if (secondaryDest != null) MeshRelay.peerForAddress(secondaryDest) else null) != null
            // Missing or failing capabilities, for example with no active network, count as
            // offline and lead to queuing.
            val capabilities = runCatching {
                context.getSystemService(ConnectivityManager::class.java)?.let { manager ->
                    manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }
                }
            }.getOrNull()
            if (capabilities != null) {
                val internet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                val validated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                // With validated internet and no mesh route, the uncertain result is rethrown to
                // the caller unchanged.
                if (internet && validated && !meshRoute) throw e
            }
            // Offline or mesh-routed: queue the signed tx in the outbox for a later retry.
            if (e.txid.lowercase() == txid) {
                val hex = hex(tx.serialize())
                // For drain, the recorded amount is all outputs minus those paying the wallets'
                // own scripts. Example: one 90,000 sat output to the payee gives 90,000.
                var recorded = amount
                if (drainAll) {
                    var own = 0L
                    for (index in ownOutputIndexes(tx, ownScripts(context))) {
                        own += tx.output()[index].value.toSat().toLong()
                    }
                    recorded = outputTotal - own
                }
                val now = System.currentTimeMillis()
                val dests = listOf(destination)
                val contact = meshContact ?: MeshRelay.peerForAddress(destination)
                // If the outbox rejects the entry, the original uncertain exception is rethrown at
                // the end.
                if (TxOutboxStore.upsert(TxOutbox.Entry(txid, hex, now, dests, recorded, recipientPeer = contact))) {
                    PendingSends.rememberHex(txid, hex)
                    // If marking the inputs fails, the pending txid and the outbox entry are
                    // rolled back.
                    if (!BlakeWalletSync.markTxids(ids, txid, true)) {
                        BlakeWalletSync.forgetTxid(txid)
                        TxOutboxStore.removeByTxid(txid)
                        throw TxBuildException
                    }
                    // The retry is launched in the outbox's own scope so it outlives this call,
                    // then the queued state is reported by exception.
                    TxOutboxStore.scope.launch { TxOutboxStore.retryPending(context) }
                    throw QueuedForRetryException(txid)
                }
            }
            throw e
        }
        // On a confirmed push the spend is recorded as landed, which lets markForkNative mark the
        // own outputs.
        recordSpend(context, sent, tx, coins, true)
        return sent
    }

    /** What a wallet's own signer is handed: the PSBT and the sighash type of each input. */
    class OnChainSignRequest(val psbt: Psbt, val sighashes: List<Int>)

    /**
     * [send] with the pool's defaults: all of [maxInputs] (which hold [requiredInputs]) are spent
     * when given. The coins are signed with their stored keys (seed wallets' keys are stored when
     * derived), so [signer] is not asked; [bio] (a biometric confirmation) is what [auth] carries.
     */
    suspend fun sendWithDefaults(
        context: Context,
        auth: SpendAuth,
        destination: String,
        amount: Long,
        hasMaxAmount: Boolean,
        feeRate: Long,
        requiredInputs: Set<String>? = null,
        maxInputs: Set<String>? = null,
        signer: ((OnChainSignRequest) -> Any?)? = null,
        bio: Boolean = false,
    ): String = send(
        context, auth, destination, amount, hasMaxAmount, feeRate,
        spendFrom = maxInputs ?: requiredInputs, onTxid = null, allowHighFee = false,
    )

    /**
     * [send] for the screens: [coinControl] picks the coins exactly; [collabSpendIds] are coins a
     * collaborative spend reserved, released for this send; [onStep] hears the txid once signed.
     */
    suspend fun sendPayment(
        context: Context,
        record: SpendAuth,
        mainAddr: String,
        amountOverride: Long,
        sendAll: Boolean,
        feeSats: Long,
        coinControl: Set<String>? = null,
        collabSpendIds: Set<String> = emptySet(),
        onStep: (suspend (String) -> Unit)? = null,
        isCollabSpend: Boolean = false,
    ): String {
        /**
         * onStep runs only after send has returned a txid; if send throws, it is not called.
         */
        val txid = send(
            context, record, mainAddr, amountOverride, sendAll, feeSats,
            spendFrom = coinControl, excludeIds = collabSpendIds, onTxid = null, allowHighFee = false,
        )
        onStep?.invoke(txid)
        return txid
    }

    /** Whether [address] has coins or unconfirmed transactions on the [chain] server; null without an answer. */
    suspend fun hasOnChainActivity(address: String, chain: String): Boolean? {
        // No balance answer gives null; any coin gives true; otherwise the mempool list decides,
        // and no mempool answer gives null.
        val coins = BlakeApi.fetchBalance(address) ?: return null
        if (coins.first.isNotEmpty()) return true
        return BlakeApi.fetchMempoolTxs(address)?.isNotEmpty()
    }

    // Signs the PSBT locally with the coins' own keys.
    @JvmStatic @JvmName("extractTransaction")
    fun signPsbt(psbt: Psbt, coins: List<SpendCoin>): Transaction {
        // The PSBT's serialized form is base64 text; it is decoded to bytes for the local parser,
        // and any decode failure becomes PsbtDecodeException.
        val bytes = runCatching { Base64.getDecoder().decode(psbt.serialize()) }.getOrNull()
            ?: throw PsbtDecodeException
        // Only the unsigned transaction inside the PSBT is parsed; the signing data comes from the
        // coins.
        val parsed = BitcoinPsbtCodec.parseUnsignedTransaction(bytes) ?: throw PsbtDecodeException
        val byId = coins.associateBy { it.id }
        val signing = ArrayList<SignerInput>(parsed.inputs.size)
        for (input in parsed.inputs) {
            // Txid bytes are reversed into display order before hex encoding, so they match the
            // "txid:vout" ids of the coins.
            val prevTxid = hex(input.prevTxid.reversedArray())
            // Every input must be one of the given coins; any other input throws
            // ForeignInputException.
            val coin = byId[outpointId(input.vout.toInt(), prevTxid)] ?: throw ForeignInputException
            // The WIF yields the private key and a flag that is handed on to the signer with it;
            // satisfactionWeight reads the same flag as the compressed-key case.
            val key = Keys.decodeWif(coin.wif) ?: throw TxBuildException
            signing.add(SignerInput(coin.value, hexBytes(coin.scriptHex), key.first, key.second))
        }
        val raw = try {
            InputSigner.signInputs(parsed, signing)
        } catch (e: BlakeError) {
            throw TxBuildException
        }
        // The signed raw bytes are parsed back into a Transaction for the caller.
        return Transaction(raw)
    }

    @JvmStatic @JvmName("buildDescriptorWallet")
    fun singleKeyWallet(key: String, kind: String): Wallet {
        // Example: kind "wpkh" with key K gives the descriptor "wpkh(K)". The in-memory persister
        // keeps nothing on disk, and the wallet only serves the PSBT builder.
        val descriptor = Descriptor("$kind($key)", NetworkKind.MAIN)
        return Wallet.createSingle(descriptor, Network.BITCOIN, Persister.newInMemory())
    }

    // Checks the raw previous transaction against the indexer's UTXO row, including fork provenance.
    fun matchesUtxo(utxo: BlakeApi.Utxo, tx: Transaction, height: Int): Boolean {
        // The txid must equal the indexer's string exactly; this comparison is case-sensitive.
        if (tx.computeTxid().toString() != utxo.txid) return false
        val outputs = tx.output()
        // A vout outside the output list rejects the row.
        if (utxo.vout < 0 || utxo.vout >= outputs.size) return false
        val out = outputs[utxo.vout]
        // Value, script (compared case-insensitively) and the coinbase flag must all match the raw
        // transaction.
        if (out.value.toSat().toLong() != utxo.value) return false
        val script = hex(out.scriptPubkey.toBytes()).lowercase()
        if (script != utxo.scriptHex.lowercase()) return false
        if (tx.isCoinbase() != utxo.coinbase) return false
        // A coin not marked fork-native passes once the basic fields match.
        if (!ForkCoinChecks.isForkNativeMarked(utxo)) return true
        if (!utxo.coinbase) {
            // forkNativeVia names the "txid:vout" outpoint through which the coin became
            // fork-native; the raw transaction must spend it. An empty value or "coinbase" skips
            // this check.
            val via = utxo.forkNativeVia?.lowercase()
            if (!via.isNullOrEmpty() && via != "coinbase") {
                val spent = tx.input().map {
                    "${it.previousOutput.txid.toString().lowercase()}:${it.previousOutput.vout}"
                }
                if (!spent.contains(via)) return false
            }
            return true
        }
        // BIP34: the coinbase scriptSig starts with the little-endian block height.
        var bip34Height: Int? = null
        val scriptSig = tx.input().firstOrNull()?.scriptSig?.toBytes()
        if (scriptSig != null && scriptSig.isNotEmpty()) {
            // The first byte is the push length (1 to 5), and the bytes after it are read
            // little-endian. Example: 03 a0 86 01 gives 0x0186a0 = 100,000.
            val length = scriptSig[0].toInt() and 0xff
            if (length in 1..5 && scriptSig.size > length) {
                var value = 0
                for (i in 0 until length) {
                    value = value or ((scriptSig[i + 1].toInt() and 0xff) shl (i * 8))
                }
                bip34Height = value
            }
        }
        // A fork-native coinbase is accepted only at a post-fork height; an unreadable height
        // rejects it.
        if (bip34Height != null) return ForkCoinChecks.isPostForkHeight(bip34Height)
        return false
    }

    fun buildTransaction(
        coins: List<SpendCoin>,
        ids: Set<String>,
        script: Script,
        rate: FeeRate,
        amount: Long,
        drainAll: Boolean,
    ): Transaction {
        // An empty coin list throws here. The largest coin's key and script type build the
        // descriptor wallet handed to finish.
        val largest = coins.maxByOrNull { it.value }!!
        val kind = if (isP2wpkh(largest.scriptHex)) "wpkh" else "pkh"
        val wallet = singleKeyWallet(largest.wif, kind)
        // manuallySelectedOnly limits the inputs to the foreign UTXOs added below.
        var builder = TxBuilder().feeRate(rate).manuallySelectedOnly()
        // If any coin is P2WPKH, the whole builder is switched to witness-UTXO-only inputs.
        if (coins.any { isP2wpkh(it.scriptHex) }) builder = builder.onlyWitnessUtxo()
        for (coin in coins) {
            // The satisfaction weight lets the builder size each input for the fee it computes.
            builder = builder.addForeignUtxo(coin.outPoint, foreignInput(coin), satisfactionWeight(coin).toULong())
        }
        // Drain sends everything but the fee to the script; otherwise the builder pays the amount
        // and handles any change itself.
        val finished = if (drainAll) {
            builder.drainTo(script)
        } else {
            builder.addRecipient(script, Amount.fromSat(amount.toULong()))
        }
        // finish yields the unsigned PSBT, and signPsbt signs it with the coins' own keys.
        val tx = signPsbt(finished.finish(wallet), coins)
        // Every input of the signed transaction must be one of the selected ids; anything else
        // throws ForeignInputException.
        val spent = tx.input().map {
            outpointId(it.previousOutput.vout.toInt(), it.previousOutput.txid.toString())
        }
        if (!ids.containsAll(spent.toSet())) throw ForeignInputException
        return tx
    }

    fun verifiedPrevTx(utxo: BlakeApi.Utxo, height: Int, spent: Set<String>): Transaction? {
        // A coin is refused if it is marked spent locally, not spendable at this height, spent in
        // the mempool, or has an unparsable or mismatching raw transaction.
        if (spent.contains(utxo.id)) return null
        if (!isSpendable(utxo, height)) return null
        if (utxo.spentInMempool) return null
        val tx = runCatching { Transaction(hexBytes(utxo.hex)) }.getOrNull() ?: return null
        return if (matchesUtxo(utxo, tx, height)) tx else null
    }

    /** Fetches the status of [txid] and keeps it in BlakeWalletSync.statusCache with the time it was fetched. */
    suspend fun probeStatus(txid: String) {
        // A null status is cached too, with the time of the attempt.
        val status = BlakeApi.fetchTxStatus(txid)
        synchronized(BlakeWalletSync.statusCache) { BlakeWalletSync.statusCache[txid] = System.currentTimeMillis() to status }
    }

    /**
     * Each byte becomes two lowercase hex digits; a negative byte prints as its unsigned value, so
     * -1 gives "ff".
     */
    @JvmStatic @JvmName("toHex")
    fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    /**
     * Blank addresses are left out of the cache lookup.
     */
    fun hasCachedSnapshot(): Boolean {
        val addresses = WalletRegistry.wallets.value
            .filter { !it.address.isBlank() }
            .map { it.address }
        return FoundUtxoCache.cached(addresses) != null
    }

    // Rejects a fee above 1,000,000 sat or above 5% of the base unless high fees are allowed.
    fun checkFeeCap(fee: Long, base: Long, allowHighFee: Boolean) {
        // Example: a fee of 6,000 on a base of 100,000 gives 120,000 > 100,000, so confirmation is
        // needed; 5,000 gives exactly 100,000 and passes. A base of 0 skips the ratio test.
        if (!allowHighFee && (fee > 1000000L || base > 0L && 20L * fee > base)) {
            throw FeeNeedsConfirm(fee, base)
        }
    }

    // Every must-hit set needs at least one of the selected outpoints.
    fun requireHits(ids: List<String>, mustHit: List<Set<String>>) {
        // Selected ids are lowercased before lookup, while the sets are used as stored. Example:
        // selecting only "a:0" against [{a:0}, {b:1}] reports b:1 as unreachable.
        val missed = mustHit.filter { set -> ids.none { set.contains(it.lowercase()) } }
        if (missed.isNotEmpty()) throw UnreachableOutpointsException(missed.flatten().toList())
    }

    /**
     * A segwit coin carries only its witness UTXO (value and script); a legacy coin carries the
     * full previous transaction. All other positional fields are left empty.
     */
    @JvmStatic @JvmName("toBitcoinInput")
    fun foreignInput(coin: SpendCoin): Input =
        if (isP2wpkh(coin.scriptHex)) {
            val out = TxOut(Amount.fromSat(coin.value.toULong()), Script(hexBytes(coin.scriptHex)))
            Input(
                null, out, emptyMap(), null, null, null, emptyMap(), null, null, emptyMap(), emptyMap(),
                emptyMap(), emptyMap(), null, emptyMap(), emptyMap(), emptyMap(), null, null, emptyMap(),
                emptyMap(),
            )
        } else {
            Input(
                coin.prevTx, null, emptyMap(), null, null, null, emptyMap(), null, null, emptyMap(), emptyMap(),
                emptyMap(), emptyMap(), null, emptyMap(), emptyMap(), emptyMap(), null, null, emptyMap(),
                emptyMap(),
            )
        }

    // Witness weight for P2WPKH; scriptSig weight for compressed or uncompressed P2PKH.
    @JvmStatic @JvmName("estimateInputWeight")
    fun satisfactionWeight(coin: SpendCoin): Long =
        if (isP2wpkh(coin.scriptHex)) {
            107L
        } else {
            val key = Keys.decodeWif(coin.wif)
            // An unreadable WIF falls back to the compressed weight of 428.
            if (key != null && !key.second) 556L else 428L
        }

    fun requireSelection(coins: List<SpendCoin>, selection: Set<String>): List<SpendCoin> {
        val picked = coins.filter { selection.contains(it.id) }
        // The found ids must equal the selection exactly. Example: selecting {x:0, y:1} when only
        // x:0 was found throws SelectionMismatchException.
        if (picked.map { it.id }.toSet() != selection) throw SelectionMismatchException
        return picked
    }

    @JvmStatic @JvmName("hexToBytes")
    fun hexBytes(s: String): ByteArray {
        val size = s.length / 2
        val bytes = ByteArray(size)
        for (i in 0 until size) {
            val high = s[i * 2].digitToInt(16) shl 4
            bytes[i] = (s[i * 2 + 1].digitToInt(16) or high).toByte()
        }
        return bytes
    }

    /**
     * A P2WPKH script is 22 bytes (44 hex characters): version 0, a 20-byte push (0x14), then the
     * key hash.
     */
    @JvmStatic @JvmName("isP2wpkhScript")
    fun isP2wpkh(scriptHex: String): Boolean =
        scriptHex.length == 44 && scriptHex.lowercase().startsWith("0014")

    /**
     * The arguments come vout first, but the id reads "txid:vout".
     */
    fun outpointId(vout: Int, txid: String): String = "$txid:$vout"

    fun recordSpend(context: Context, txid: String, tx: Transaction, coins: List<SpendCoin>, landed: Boolean) {
        // Outputs paying the wallets' own scripts count as change.
        val own = ownOutputIndexes(tx, ownScripts(context))
        var change = 0L
        for (index in own) change += tx.output()[index].value.toSat().toLong()
        var inputTotal = 0L
        for (coin in coins) inputTotal += coin.value
        // The in-flight amount is inputs minus change, so it includes the fee. Example: 100,000 in
        // and 40,000 change give 60,000. It is floored at 0.
        BlakeWalletSync.addInFlightSend((inputTotal - change).coerceAtLeast(0L), change, txid)
        // Only a landed send marks its own outputs as fork-native.
        if (landed) markForkNative(txid, own, coins, tx.serialize())
    }

    fun withoutSpent(snapshot: ScanResult, spent: Set<String>): ScanResult {
        // Spent ids are removed from each address's list; unknown, tip and warming carry over.
        val filtered = snapshot.found.mapValues { (_, utxos) ->
            utxos.filter { !spent.contains(it.id) }
        }
        return ScanResult(filtered, snapshot.unknown, snapshot.tip, snapshot.warming)
    }

    fun ownScripts(context: Context): Set<String> {
        val scripts = ArrayList<String>()
        for (wallet in WalletRegistry.wallets.value) {
            val script = if (wallet.address.isBlank()) {
                null
            } else {
                runCatching {
                    // Each wallet address becomes its scriptPubKey hex; addresses that fail to
                    // parse are skipped.
                    hex(Address(wallet.address, Network.BITCOIN).scriptPubkey().toBytes())
                }.getOrNull()
            }
            if (script != null) scripts.add(script)
        }
        return scripts.toSet()
    }

    fun ownOutputIndexes(tx: Transaction, scripts: Set<String>): List<Int> {
        val indexes = ArrayList<Int>()
        // Both sides come from hex(), so the lowercase strings compare directly.
        tx.output().forEachIndexed { index, out ->
            if (scripts.contains(hex(out.scriptPubkey.toBytes()))) indexes.add(index)
        }
        return indexes
    }

    suspend fun broadcast(
        tx: Transaction,
        spent: Set<String>,
        dests: Set<String>,
        onTxid: ((String) -> Unit)?,
        meta: BroadcastMeta = BroadcastMeta(),
    ): String {
        // The raw hex is remembered before the push so the transaction can be re-pushed or
        // recovered by txid later.
        val hex = hex(tx.serialize())
        val txid = tx.computeTxid().toString().lowercase()
        PendingSends.rememberHex(txid, hex)
        // Wires the real routes: PushTx on the IO dispatcher, test-accept, the neutrino fallback
        // and the status probe. dests is passed both as the settle set and as the attempt ledger
        // set.
        return broadcastChecked(
            hex, txid, spent, dests, onTxid, meta, dests,
            { withContext(Dispatchers.IO) { PushTx(it, null).invokeSuspend(Unit) as String } },
            { testTransaction(it) },
            { NeutrinoManager.broadcastFallback(it) },
            { BlakeApi.fetchTxStatus(it) },
        )
    }

    // Marks our outputs of a landed tx as fork-native; if some input was not fork-native,
    // only after the signed tx parses with the expected input count.
    fun markForkNative(txid: String, outputIndexes: List<Int>, coins: List<SpendCoin>, raw: ByteArray?) {
        // With no outputs or no coins there is nothing to mark.
        if (outputIndexes.isEmpty() || coins.isEmpty()) return
        // If every input was fork-native, the outputs are marked directly. Otherwise the raw
        // transaction must parse, match the txid, and pass a sighash check that reports
        // SighashUnified over every input.
        if (coins.any { !it.forkNative }) {
            if (raw == null) return
            val tx = runCatching { Transaction(raw) }.getOrNull() ?: return
            if (tx.computeTxid().toString().lowercase() != txid.lowercase()) return
            val inspected = BlakeActivation.checkSighashes(hex(raw))
            if (inspected !is SighashUnified || inspected.inputs != tx.input().size) return
        }
        val ids = outputIndexes.map { "$txid:$it" }.toSet()
        // The mark set is replaced with a new set under the lock, and the same set is saved to
        // preferences under "forknative.v1".
        synchronized(ForkNativeMarks) {
            if (ids.isNotEmpty()) {
                ForkNativeMarks.marks = ForkNativeMarks.marks + ids
                ForkNativeMarks.prefs?.edit()?.putStringSet("forknative.v1", ForkNativeMarks.marks)?.apply()
            }
        }
    }

    /**
     * Moves exactly coinIds to one of the wallets' own P2WPKH addresses, signed by
     * SignTransactionLambda with the resolved activation policy and the viaFork flag, then pushes
     * it like a payment.
     */
    suspend fun sweepToSelf(
        context: Context,
        auth: SpendAuth,
        coinIds: Set<String>,
        destination: String,
        feeRate: Long,
        onTxid: ((String) -> Unit)?,
        viaFork: Boolean,
    ): String {
        SpendGuard.require(auth, SpendRail.ONCHAIN)
        // An empty selection is refused before any network call.
        if (coinIds.isEmpty()) throw InsufficientFundsException()
        val pending = PendingSends.pendingTxidFor(destination)
        if (pending != null) throw PendingSendException(pending)
        val status = BlakeApi.fetchStatus()
        val height = status?.blockHeight ?: BlakeWalletSync.tip.value
        if (height <= 0) throw NoTipHeightException
        val policy = BlakeActivation.resolveActivation(context, status)
        val destScript = runCatching {
            hex(Address(destination, Network.BITCOIN).scriptPubkey().toBytes())
        }.getOrNull() ?: throw InvalidAddressException
        // The destination must be an own script and a P2WPKH script.
        if (!ownScripts(context).contains(destScript) || !isP2wpkh(destScript)) throw InvalidAddressException
        // A sweep scan uses relayability and matchesUtxo instead of verifiedPrevTx and asks no
        // prover.
        val (all, complete) = scanSpendable(context, height, sweep = true)
        val picked = all.filter { coinIds.contains(it.id) }
        if (picked.isEmpty() && !complete) throw NoSpendableCoinsException
        // The found coins must be exactly the requested ones; any missing coin throws.
        if (picked.map { it.id }.toSet() != coinIds) throw SweepSelectionMismatchException
        val tx = withContext(Dispatchers.Default) {
            // The signing lambda is invoked with this coroutine scope, and its result is cast to a
            // Transaction.
            SignTransactionLambda(ArrayList(picked), destScript, feeRate, policy, viaFork, null)(this)
        } as Transaction
        val txid = try {
            broadcast(tx, coinIds, setOf(destination), onTxid)
        } catch (e: BroadcastUncertainException) {
            val uncertain = e.txid
            recordSpend(context, uncertain, tx, picked, false)
            // For an uncertain sweep, output 0 is passed to markForkNative directly, since the
            // in-flight record with landed false does not mark outputs.
            markForkNative(uncertain, listOf(0), picked, tx.serialize())
            throw e
        }
        // A confirmed sweep is recorded as landed and marks its own outputs.
        recordSpend(context, txid, tx, picked, true)
        return txid
    }

    /** Whether a send can be queued without the server (queueSend): the wallets' coins are cached. */
    fun canQueueOffline(): Boolean =
        FoundUtxoCache.cached(WalletRegistry.wallets.value.filter { !it.address.isBlank() }.map { it.address }) != null

    // Builds from the cached snapshot and queues the signed tx in the outbox instead of broadcasting.
    suspend fun queueSend(
        context: Context,
        auth: SpendAuth,
        destination: String,
        amount: Long,
        drainAll: Boolean,
        feeRate: Long,
        spendFrom: Set<String>?,
        allowHighFee: Boolean,
        meshContact: String?,
        onTxid: ((String) -> Unit)?,
    ): String {
        SpendGuard.require(auth, SpendRail.ONCHAIN)
        val session = SessionPolicy.current
        if (session != null && !SessionPolicy.allows(session.policyId)) throw SessionLockedException
        val pending = PendingSends.pendingTxidFor(destination)
        if (pending != null) throw PendingSendException(pending)
        val normalized = NodeErrorPatterns.normalizeAddress(destination)
        // Besides pending sends, a pending outbox entry for the same normalized destination also
        // blocks a new queued send.
        val queued = TxOutboxStore.read.value.firstOrNull { entry ->
            entry.pending && entry.dests.any { NodeErrorPatterns.normalizeAddress(it) == normalized }
        }
        val queuedTxid = queued?.txid
        if (queuedTxid != null) throw PendingSendException(queuedTxid)
        val wallets = WalletRegistry.wallets.value.filter { !it.address.isBlank() }
        // Without a cached snapshot nothing can be built offline.
        val snapshot = FoundUtxoCache.cached(wallets.map { it.address }) ?: throw NoSpendableCoinsException
        // The higher of the snapshot tip and the synced tip is used as the height.
        val height = max(snapshot.tip, BlakeWalletSync.tip.value)
        // Activation is resolved without a server status.
        BlakeActivation.resolveActivation(context, null)
        // Reserved session outpoints join the locally spent ids; they are removed from the
        // snapshot and also passed to scanWallets.
        val locks = (IxdeRexStore.INSTANCE.getReservations(context).sessionIds + GeboSessionStore.INSTANCE.reservationStore(context).sessionIds) as Set<String>
        val locked = BlakeWalletSync.spentUtxoIds.value + locks
        // Reserved-path wallets are excluded unless coins were chosen explicitly.
        val eligible = wallets.filter { wallet ->
            spendFrom != null || wallet.path?.split("/")?.getOrNull(3) != "1000'"
        }
        NeutrinoManager.ensureStarted(context)
        // Coins are proved through neutrino here, because there is no server to rely on.
        val scan = scanWallets(context, withoutSpent(snapshot, locked), eligible, height, locked, false) { utxo ->
            NeutrinoManager.prove(utxo)
        }
        var coins: List<SpendCoin> = scan.coins
        if (spendFrom != null) {
            // Under coin control the selection must be found in full.
            coins = requireSelection(scan.coins.filter { spendFrom.contains(it.id) }, spendFrom)
        }
        if (coins.isEmpty()) throw InsufficientFundsException(scan.skips.describe(), 1)
        val mustHit = checkDestinations(setOf(destination))
        val script = runCatching { Address(destination, Network.BITCOIN).scriptPubkey() }.getOrNull()
            ?: throw InvalidAddressException
        val rate = FeeRate.fromSatPerVb(max(1L, feeRate).toULong())
        if (spendFrom != null) {
            requireHits(coins.map { it.id }, mustHit)
        } else {
            val required = AttemptStore.pickPreferred(mustHit, LinkedHashMap(coins.associate { it.id to it.value })) as List<String>?
                ?: throw UnreachableOutpointsException(mustHit.flatten().toList())
            coins = selectCoins(coins, amount, drainAll, feeRate, required)
                ?: throw InsufficientFundsException(scan.skips.describe(), 0)
            requireHits(coins.map { it.id }, mustHit)
        }
        val ids = coins.map { it.id }.toSet()
        val selected = coins
        val tx = withContext(Dispatchers.Default) {
            buildTransaction(selected, ids, script, rate, amount, drainAll)
        }
        var inputTotal = 0L
        for (coin in coins) inputTotal += coin.value
        var outputTotal = 0L
        for (out in tx.output()) outputTotal = out.value.toSat().toLong() + outputTotal
        val fee = if (inputTotal >= outputTotal) inputTotal - outputTotal else 0L
        if (!drainAll && fee >= amount) throw FeeExceedsAmountException(fee, amount)
        // The fee cap works as in send: drain is measured against the total input, a payment
        // against its amount.
        checkFeeCap(fee, if (drainAll) inputTotal else amount, allowHighFee)
        val hex = hex(tx.serialize())
        val txid = tx.computeTxid().toString().lowercase()
        // The recorded amount follows the same rule as in send: drains exclude outputs to own
        // scripts.
        var recorded = amount
        if (drainAll) {
            var own = 0L
            for (index in ownOutputIndexes(tx, ownScripts(context))) {
                own += tx.output()[index].value.toSat().toLong()
            }
            recorded = outputTotal - own
        }
        val entry = TxOutbox.Entry(
            txid, hex, System.currentTimeMillis(), listOf(destination), recorded, recipientPeer = meshContact,
        )
        // A failed outbox write aborts before any input is marked spent.
        if (!TxOutboxStore.upsert(entry)) throw TxBuildException
        PendingSends.rememberHex(txid, hex)
        // If marking the inputs fails, the remembered hex and the outbox entry are rolled back.
        if (!BlakeWalletSync.markTxids(ids, txid, true)) {
            BlakeWalletSync.forgetTxid(txid)
            TxOutboxStore.removeByTxid(txid)
            throw TxBuildException
        }
        onTxid?.invoke(txid)
        // The attempt is recorded so the next send to this destination must conflict with these
        // inputs (see checkDestinations).
        AttemptStore.INSTANCE.recordAttempt(txid, ids, setOf(destination))
        // The queued spend counts as in flight, not landed.
        recordSpend(context, txid, tx, coins, false)
        // The outbox retry runs in its own scope after the txid has been returned.
        TxOutboxStore.scope.launch { TxOutboxStore.retryPending(context) }
        return txid
    }

    // True when one of the tx's inputs is spent on chain by a different transaction.
    suspend fun inputsSpentElsewhere(txid: String, hex: String): Boolean {
        // Outpoints are parsed from the raw hex and lowercased; a transaction without parsed
        // inputs counts as not spent elsewhere.
        val inputs = BlakeApi.parseOutpoints(hex).map { it.lowercase() }.toSet()
        if (inputs.isEmpty()) return false
        val addresses = WalletRegistry.wallets.value
            .map { it.address }
            .filter { !it.isBlank() }
        // No answer about spent coins gives false.
        val spends = NeutrinoManager.fetchSpentCoins(addresses, 90000L) ?: return false
        // An input spent by this same txid does not count; only a different spending txid does.
        return inputs.any { outpoint ->
            val spend = spends[outpoint]
            spend != null && !spend.spendingTxid.equals(txid, ignoreCase = true)
        }
    }

    suspend fun settleViaNeutrino(txid: String, fetchUtxos: suspend () -> Map<String, Any?>?): TxFate {
        val marks = BlakeWalletSync.localMarks
        // Local spend marks that point at this txid are gathered under the marks lock.
        val ids = synchronized(marks) {
            marks.entries.filter { it.value.txid == txid }.map { it.key }.toSet()
        }
        val utxos = fetchUtxos()
        val result = BlakeWalletSync.settle(txid, ids, true, utxos)
        // Landed evidence is recorded with the pending send; missing means NEVER_SEEN; any other
        // outcome keeps CHECKING.
        return if (result is SettleLanded) {
            PendingSends.recordLanding(result.evidence, txid)
            TxFate.LANDED
        } else if (result is SettleMissing) {
            TxFate.NEVER_SEEN
        } else {
            TxFate.CHECKING
        }
    }

    suspend fun checkFate(txid: String): TxFate {
        // A peers-synced neutrino that has seen the txid mined settles it as LANDED before any
        // server call.
        if (NeutrinoManager.isSyncedViaPeers()) {
            if (NeutrinoManager.minedTxids.value.contains(txid.lowercase())) {
                PendingSends.markLanded(txid, true)
                return TxFate.LANDED
            }
        }
        // Without a pending record, the send time defaults to now, so the age check below cannot
        // yield NEVER_SEEN.
        val sentAt = PendingSends.sendsView.value[txid]?.at ?: System.currentTimeMillis()
        val handed = HandedStore.instance.contains(txid)
        val status = BlakeApi.fetchTxStatus(txid)
        // A handed transaction that confirmed is removed from HandedStore.
        if (handed && status != null && status.confirmed) HandedStore.instance.forget(txid)
        // A LOST verdict returns NEVER_SEEN at once; markLost has already run inside
        // resolveHandedTx, and the bookkeeping below is skipped.
        if (handed && status != null && status.unknown) {
            if (resolveHandedTx(txid) == BroadcastStatus.LOST) return TxFate.NEVER_SEEN
        }
        val age = System.currentTimeMillis() - sentAt
        // Example: status unknown and age 120,000 ms give NEVER_SEEN, unless the tx was handed to
        // neutrino, which stays CHECKING.
        var fate = when {
            status == null -> TxFate.CHECKING
            status.inMempool || status.confirmed -> TxFate.LANDED
            handed -> TxFate.CHECKING
            status.unknown && age >= 90000L -> TxFate.NEVER_SEEN
            else -> TxFate.CHECKING
        }
        // A running neutrino gets the final say before a transaction is declared never seen.
        if (fate == TxFate.NEVER_SEEN && NeutrinoManager.isRunning()) {
            fate = settleViaNeutrino(txid) { NeutrinoManager.walletUtxos() }
        }
        when (fate) {
            TxFate.LANDED -> PendingSends.markLanded(txid, true)
            TxFate.CHECKING -> Unit
            // The failed transaction's inputs are recorded as an attempt so the next send to the
            // same destinations must conflict with them; then its marks, history entry and pending
            // record are updated.
            TxFate.NEVER_SEEN -> {
                val pending = PendingSends.sendsView.value[txid]
                if (pending != null) {
                    val dests = pending.dests
                    val hex = PendingSends.hexFor(txid)
                    if (hex != null) {
                        AttemptStore.INSTANCE.recordAttempt(txid, BlakeApi.parseOutpoints(hex).toSet(), dests)
                    }
                }
                BlakeWalletSync.forgetTxid(txid)
                SendHistory.setFailure(txid, TxKind.NEVER_SEEN)
                PendingSends.forget(txid)
            }
        }
        return fate
    }

    // Turns each keyed wallet's UTXOs into spendable coins, asking the prover about
    // coins above the proof height.
    suspend fun scanWallets(
        context: Context,
        snapshot: ScanResult?,
        wallets: List<VanityWallet>,
        height: Int,
        spent: Set<String>,
        sweep: Boolean,
        prover: (suspend (BlakeApi.Utxo) -> ProofResult?)?,
    ): WalletScan {
        val coins = ArrayList<SpendCoin>()
        var keyed = 0
        var scanned = 0
        var rejected = 0
        var unproven = 0
        for (wallet in wallets) {
            // A wallet whose key does not load is skipped; keyed counts only wallets with a key.
            val key = WalletRegistry.loadWifPlain(context, wallet.id) ?: continue
            keyed++
            if (snapshot == null) continue
            // Unknown addresses and addresses missing from the snapshot are not scanned.
            if (snapshot.unknown.contains(wallet.address)) continue
            val utxos = snapshot.found[wallet.address] ?: continue
            scanned++
            for (utxo in utxos) {
                // A sweep skips verifiedPrevTx's checks and requires only relayability and a
                // matching raw transaction.
                val prevTx: Transaction? = if (sweep) {
                    if (!spent.contains(utxo.id) && UtxoMaturity.isRelayable(utxo)) {
                        val tx = runCatching { Transaction(hexBytes(utxo.hex)) }.getOrNull()
                        if (tx == null || !matchesUtxo(utxo, tx, height)) null else tx
                    } else {
                        null
                    }
                } else {
                    verifiedPrevTx(utxo, height, spent)
                }
                if (prevTx == null) continue
                // Without a prover, every coin is kept. Confirmed below height 961,640 is kept.
                // Unconfirmed is kept only if its hex is remembered locally. Otherwise, for
                // example at height 961,640, the coin is proved.
                val need = if (prover == null) {
                    ProofNeed.KEEP
                } else {
                    val utxoHeight = utxo.height
                    val known = PendingSends.hexFor(utxo.txid) != null
                    if (utxoHeight > 0 && utxoHeight < 961640) {
                        ProofNeed.KEEP
                    } else if (utxoHeight <= 0) {
                        if (known) ProofNeed.KEEP else ProofNeed.UNPROVEN
                    } else {
                        ProofNeed.PROVE
                    }
                }
                // KEEP maps to a null result, which adds the coin as if VERIFIED; UNPROVEN maps to
                // UNKNOWN and is only counted.
                val result: ProofResult? = if (need == ProofNeed.PROVE) {
                    prover!!(utxo)
                } else if (need == ProofNeed.KEEP) {
                    null
                } else {
                    ProofResult.UNKNOWN
                }
                when (result) {
                    null, ProofResult.VERIFIED -> {
                        val outPoint = OutPoint(Txid.fromString(utxo.txid), utxo.vout.toUInt())
                        val marked = ForkNativeMarks.isMarked(utxo.id)
                        val forkNative = ForkCoinChecks.isForkNativeMarked(utxo)
                        // A coinbase coin needs an explicit true; other coins are excluded only by
                        // an explicit false.
                        val relayable = if (utxo.coinbase) {
                            utxo.relayableHere == true
                        } else {
                            utxo.relayableHere != false
                        }
                        // Replay safety comes from isSpendableAfterFork with the local fork-native
                        // mark.
                        val replaySafe = isSpendableAfterFork(utxo, marked || ForkNativeMarks.isMarked(utxo.id))
                        coins.add(
                            SpendCoin(
                                outPoint, prevTx, key, utxo.value, outpointId(utxo.vout, utxo.txid),
                                utxo.scriptHex, forkNative, relayable, replaySafe,
                            ),
                        )
                    }
                    // Rejected and unproven coins are tallied for the skip description and not
                    // added.
                    ProofResult.REJECTED -> rejected++
                    ProofResult.UNKNOWN -> unproven++
                }
            }
        }
        return WalletScan(coins, keyed, scanned, SkipTally(rejected, unproven))
    }

    suspend fun scanSpendable(
        context: Context,
        height: Int,
        unlock: Set<String> = emptySet(),
        includeReserved: Boolean = false,
        sweep: Boolean = false,
    ): Pair<List<SpendCoin>, Boolean> {
        // The result pairs the coins with the completeness flag, dropping the skip tally.
        val scan = collectCoins(context, height, unlock, includeReserved, sweep)
        return Pair(scan.coins, scan.complete)
    }

    // Scans the wallets through the indexer, or through the fallback scan when the
    // indexer is degraded, and collects the spendable coins.
    suspend fun collectCoins(
        context: Context,
        height: Int,
        unlock: Set<String>,
        includeReserved: Boolean,
        sweep: Boolean,
    ): CoinScan {
        val coins = ArrayList<SpendCoin>()
        // Reserved session outpoints count as spent unless unlock releases them; the local spent
        // marks are added on top.
        val excluded = (IxdeRexStore.INSTANCE.getReservations(context).sessionIds + GeboSessionStore.INSTANCE.reservationStore(context).sessionIds) as Set<String> - unlock
        val spent = BlakeWalletSync.spentUtxoIds.value + excluded
        // Blank addresses are dropped, and reserved-path wallets are included only with
        // includeReserved.
        val wallets = WalletRegistry.wallets.value.filter { wallet ->
            !wallet.address.isBlank() &&
                (includeReserved || wallet.path?.split("/")?.getOrNull(3) != "1000'")
        }
        var fallbackEpoch: Int? = null
        val since = BlakeWalletSync.scanStartedAt
        // A partial scan that started within the last 60,000 ms keeps the server out of this scan.
        // Example: one started 30 s ago skips the server.
        val fallbackFresh = BlakeWalletSync.partialState.value &&
            since != null && System.currentTimeMillis() - since.toLong() < 60000L
        var degraded: Boolean
        var snapshot: ScanResult?
        if (fallbackFresh) {
            degraded = true
            snapshot = null
        } else {
            val outcome = BlakeApi.scanWallets(wallets.map { it.address }, false)
            snapshot = outcome.result
            // The scan is degraded when the server gave no result and reported a chain fallback.
            degraded = snapshot == null && outcome.chainFallback
            // An empty server result while neutrino runs is also treated as degraded.
            if (!degraded && snapshot != null && snapshot.found.isEmpty() && NeutrinoManager.isRunning()) {
                degraded = true
                snapshot = null
            }
            if (snapshot != null) {
                val addresses = WalletRegistry.wallets.value
                    .filter { !it.address.isBlank() }
                    .map { it.address }
                // The server scan is applied for all non-blank addresses, reserved-path wallets
                // included.
                BlakeWalletSync.applyServerScan(snapshot, addresses)
            }
        }
        if (degraded) {
            val addresses = WalletRegistry.wallets.value
                .filter { !it.address.isBlank() }
                .map { it.address }
            // The fallback goes through neutrino; its epoch is kept so a superseded scan can be
            // discarded.
            val fallback = BlakeWalletSync.runPartialScan(addresses) { list, tip ->
                NeutrinoManager.scanPartial(list, tip)
            }
            snapshot = if (fallback != null) {
                val balances = fallback.first
                fallbackEpoch = fallback.second
                val eligible = wallets.map { it.address }
                // Results are limited to eligible wallets, coins with a recorded spend are
                // dropped, and skipped addresses become unknown.
                val byAddress = balances.found.filterKeys { eligible.contains(it) }
                val filtered = byAddress.mapValues { (_, utxos) ->
                    utxos.filter { !balances.spends.containsKey(it.id) }
                }
                ScanResult(filtered, balances.skipped, balances.tip, emptySet())
            } else {
                null
            }
        }
        // Releases finished gebo sessions whose seat outpoint is no longer unspent.
        if (snapshot != null && !degraded) {
            // Only addresses that were actually scanned can prove that a seat outpoint is gone.
            val scannedAddresses = snapshot.found.keys - snapshot.unknown
            val liveIds = snapshot.found.values.flatten().map { it.id }.toSet()
            val locks = GeboSessionStore.INSTANCE.reservationStore(context)
            val sessions = GeboSessionStore.INSTANCE.loadSessions(context) as Map<String, GeboSession.State>
            for ((outpoint, sessionId) in locks.sessions.value as Map<String, String>) {
                val state = sessions[sessionId]
                // A lock is released only for a finished session whose seat matches the locked
                // outpoint, whose seat address was scanned, and whose outpoint is no longer
                // unspent. A bad pubkey keeps the lock.
                if (state != null && state.done && state.seat.outpoint == outpoint) {
                    val address = runCatching {
                        Keys.segwitAddress(Hex.decodeOrNull(state.seat.pubkey)!!)
                    }.getOrNull()
                    if (address != null && scannedAddresses.contains(address) && !liveIds.contains(outpoint)) {
                        locks.remove(sessionId)
                    }
                }
            }
        }
        NeutrinoManager.ensureStarted(context)
        // A prover is used only on a non-degraded, non-sweep scan.
        val prover: (suspend (BlakeApi.Utxo) -> ProofResult?)? =
            if (!degraded && !sweep) { utxo -> NeutrinoManager.prove(utxo) } else null
        val scan = scanWallets(context, snapshot, wallets, height, spent, sweep, prover)
        coins.addAll(scan.coins)
        val epoch = fallbackEpoch
        // A fallback result from an older scan generation is dropped as empty and incomplete.
        if (epoch != null && epoch != BlakeWalletSync.scanGeneration) {
            return CoinScan(emptyList(), false, SkipTally(0, 0))
        }
        // The scan is complete when no wallet had a key or at least one wallet was scanned.
        // Example: 2 keyed and 0 scanned is incomplete.
        return CoinScan(coins, scan.keyedWallets == 0 || scan.scannedWallets > 0, scan.skips)
    }

    // Test-accepts, records the pending send, pushes, and resolves an ambiguous push
    // through the status probe.
    suspend fun broadcastChecked(
        hex: String,
        txid: String,
        spent: Set<String>,
        dests: Set<String>,
        onTxid: ((String) -> Unit)?,
        meta: BroadcastMeta,
        ledgerDests: Set<String>,
        push: suspend (String) -> String,
        testAccept: suspend (String) -> TestTx?,
        handOff: suspend (String) -> Any?,
        statusOf: suspend (String) -> BlakeApi.TxStatus?,
    ): String {
        val session = SessionPolicy.current
        if (session != null && !SessionPolicy.allows(session.policyId)) throw SessionLockedException
        // A null test result or one not marked disallowed goes straight on to the push.
        val test = testAccept(hex)
        if (test != null && test.allowed == false) {
            val reason = test.rejectReason
            // Missing inputs start a background resync and throw a localized error; no attempt is
            // recorded.
            if (reason != null && reason.lowercase().contains("missing-inputs")) {
                val appContext = AppContext.context
                if (appContext != null) {
                    CoroutineScope(Dispatchers.IO).launch { BlakeWalletSync.syncAll(appContext) }
                }
                throw IllegalStateException(AppContext.string(2131755244))
            }
            val rejected = ApiErrorException(listOfNotNull(test.rejectReason))
            // Conflict and already-known rejections still go on to the push; any other rejection
            // records the attempt and throws.
            val benign = rejected.errors.any { error ->
                val message = error.lowercase()
                message.contains("txn-mempool-conflict") ||
                    message.contains("missingorspent") ||
                    message.contains("already known") ||
                    message.contains("txn-already-known") ||
                    message.contains("already in block chain")
            }
            if (!benign) {
                AttemptStore.INSTANCE.recordAttempt(txid, spent, ledgerDests)
                throw rejected
            }
        }
        // Inputs are marked spent before the push; on failure the txid is forgotten and
        // MarkSpentException is thrown.
        if (!BlakeWalletSync.markTxids(spent, txid, true)) {
            BlakeWalletSync.forgetTxid(txid)
            PendingSends.forget(txid)
            throw MarkSpentException
        }
        // The pending send is stored with normalized destinations and persisted before the push,
        // so a crash mid-push leaves it for checkFate.
        val current = PendingSends.sends.value
        val normalized = dests.map { NodeErrorPatterns.normalizeAddress(it) }.toSet()
        val record = UncertainSend(normalized, System.currentTimeMillis(), meta.address, meta.index, meta.note)
        PendingSends.sends.value = current + (txid to record)
        if (!PendingSends.persist()) {
            BlakeWalletSync.forgetTxid(txid)
            PendingSends.forget(txid)
            throw MarkSpentException
        }
        // onTxid fires after the records are saved and before the push.
        onTxid?.invoke(txid)
        val pushed = try {
            push(hex)
        } catch (e: ApiErrorException) {
            val message = e.errors.joinToString(" ").lowercase()
            // A node that already knows the transaction means it landed.
            if (NodeErrorPatterns.isAlreadyKnown(message)) {
                PendingSends.markLanded(txid, true)
                AttemptStore.INSTANCE.removeDestinations(dests)
                return txid
            }
            // A non-retriable error with messages rolls back the records and records the attempt;
            // one without messages is uncertain.
            if (!NodeErrorPatterns.isRetriable(message)) {
                if (e.errors.isNotEmpty()) {
                    BlakeWalletSync.forgetTxid(txid)
                    PendingSends.forget(txid)
                    AttemptStore.INSTANCE.recordAttempt(txid, spent, ledgerDests)
                    throw e
                }
                throw BroadcastUncertainException(txid)
            }
            // A retriable error asks for the status; cancellation during the probe makes the push
            // uncertain, and other probe failures give null.
            val status = try {
                statusOf(txid)
            } catch (c: CancellationException) {
                throw BroadcastUncertainException(txid)
            } catch (x: Exception) {
                null
            }
            if (status != null && (status.inMempool || status.confirmed)) {
                PendingSends.markLanded(txid, true)
                AttemptStore.INSTANCE.removeDestinations(dests)
                return txid
            }
            // An unknown status releases the inputs by marking them with a null txid and throws
            // TxNeverSeenException.
            if (status != null && status.unknown) {
                BlakeWalletSync.forgetTxid(txid)
                PendingSends.forget(txid)
                BlakeWalletSync.markTxids(spent, null, true)
                throw TxNeverSeenException
            }
            throw BroadcastUncertainException(txid)
        } catch (e: java.io.IOException) {
            // On an I/O error the transaction is still handed to neutrino, without cancellation,
            // and the push is reported uncertain.
            withContext(NonCancellable) { handOff(hex) }
            throw BroadcastUncertainException(txid)
        } catch (e: BroadcastFallbackException) {
            // The default server is blocked or can't take it now: neutrino is the other route, whose
            // peer's answer is checked below as the server's is.
            withContext(NonCancellable) { handOff(hex) } as? String ?: throw BroadcastUncertainException(txid)
        } catch (e: CancellationException) {
            // Cancellation after the push began keeps the saved records and reports the push
            // uncertain.
            throw BroadcastUncertainException(txid)
        } catch (e: Exception) {
            throw BroadcastUncertainException(txid)
        }
        // The pushed answer must name the same txid; any other answer is uncertain.
        if (!NodeErrorPatterns.isSameAddress(pushed, txid)) throw BroadcastUncertainException(txid)
        // On success the send is marked landed and the destinations' earlier attempts are cleared.
        PendingSends.markLanded(txid, true)
        AttemptStore.INSTANCE.removeDestinations(dests)
        return txid
    }
}
