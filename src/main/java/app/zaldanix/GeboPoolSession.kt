package app.zaldanix

import android.content.Context
import app.crypto.AddressCodec
import app.crypto.AeadCipher
import app.dm.NostrEvent
import app.util2.decodeWif
import app.util4.SharedHelpers
import app.vault.WalletScanner
import app.vault.WalletStore
import com.dalvitor.pyblock.data.blake.BlakeApi
import com.dalvitor.pyblock.data.gebo.GeboSession
import java.security.SecureRandom
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject

/**
 * One live Gebo round. Owns the round's [RoundMachine], its relay connection
 * and the coroutine job driving it.
 */
class GeboPoolSession(
    val context: Context,
    state: GeboSession.State
) {

    /**
     * This holds the relay URL, not the round's id. Store removals and session lookups use
     * stateHolder.state.poolId instead.
     */
    val poolId: String = GeboRepository.getRelayUrl(context)

    /** The [RoundMachine] that owns this round's [GeboSession.State]. */
    @JvmField val stateHolder: RoundMachine = RoundMachine(this, state)

    /** The decoded join secret. */
    @JvmField val joinSecretBytes: ByteArray = WalletScanner.hexToBytes(state.joinSecret)!!

    /** The pool's Nostr key (hex): the compressed public key of the join secret. */
    @JvmField val poolKey: String = PoolCrypto.toHex(PoolCrypto.compressedPubKey(joinSecretBytes))

    /** The round master's encryption pub from the terms. */
    @JvmField val poolPub: String = state.terms.poolPub

    /** The creator's id; null unless the round is a v3 round. */
    @JvmField val creator: String? = state.terms.creator.takeIf { state.terms.v3 }

    /**
     * This must be set before closeSession runs, or the disconnect throws
     * UninitializedPropertyAccessException.
     */
    lateinit var relay: RelayConnection

    /** The coroutine job driving this session. */
    var job: Job? = null

    /** Encrypts [json] to the pool and publishes it; false if there is no pool secret or encryption fails. */
    fun publish(json: String): Boolean {
        val secret = stateHolder.state.poolSecret?.let { WalletScanner.hexToBytes(it) } ?: return false
        val ev = encryptEvent(secret, json) ?: return false
        // This blocks the calling thread until BlakeFetcher finishes publishing.
        return runBlocking(EmptyCoroutineContext) { BlakeFetcher(this@GeboPoolSession, ev).run() } as Boolean
    }

    /**
     * Encrypt an event body to the pool pub and wrap it in a signed
     * kind-2023 [NostrEvent] with a p-tag for that pub.
     */
    fun encryptEvent(
        secret: ByteArray, plain: String
    ): NostrEvent? {
        // The shared key between our secret and poolPub; null stops the publish.
        val nonce = AeadCipher.sharedKey(secret, poolPub) ?: return null
        // Fresh random 32 bytes are drawn for every call, so nothing is reused between events.
        val enc = AeadCipher.encrypt(
            plain, nonce,
            ByteArray(32).also(SecureRandom()::nextBytes)
        ) ?: return null
        return PoolCrypto.signedJoinRequest(
            secret, 2023, listOf(listOf("p", poolPub)),
            enc, nowSeconds())
    }


    /**
     * Handles one round event: publishes it, then either auto-signs, warms
     * up the transport for a close, or posts a notification. When the round
     * ends it releases unused addresses and closes the session.
     */
    fun handleEvent(event: SharedHelpers) {
        val m = stateHolder
        val poolId = m.state.poolId
        GeboRepository.lastError.value = Pair(poolId, event)

        // Only a SignNeeded event in an auto-signing round is signed without a notification.
        if (event is SignNeeded && GeboRounds.isAutoSigning(m.state)) {
            GeboRepository.scope.launch {
                PushRegistrationJob(
                    this@GeboPoolSession,
                    poolId,
                    event
                ).run() }
        } else if (
            GeboRounds.isAutoSigning(m.state) &&
            event is CloseRequested &&
            !event.byMe
        ) {
            // This only runs when another member asks to close in an auto-closing round; our own
            // close request falls through to a notification.
            GeboRepository.scope.launch { BlakeWarmupJob(m.state.poolId).run() }
        } else {
            // Notification failures are swallowed so the end-of-round release and close below
            // still run.
            try {
                GeboManager.showRoundNotification(context, m.state, event)
            } catch (_: Throwable) {
            }
        }

        val addrs = GeboSessionStore.INSTANCE.reservationStore(context)
        // When the round ends, release the addresses it never used: our
        // output scripts unless an output was signed, scheduled, posted or
        // handed in, plus the reserved change script if no change was made.
        run {
            val end = event is Aborted || event is Rejected || event is Confirmed
            if (end) {
                // A confirmed round used its scripts, so none are released.
                val decommissioned: List<String> =
                    if (m.state.phase == SessionPhase.CONFIRMED) emptyList()
                    else if (m.state.terms.v3)
                        if (
                            !m.state.outputSigs.isNullOrEmpty() ||
                            m.state.outputSig != null || m.state.handedIn.isNotEmpty()
                        ) emptyList()
                        else m.state.ourScripts
                    else if (
                        m.state.outputScheduled || m.state.postedOutput ||
                        m.state.handedIn.isNotEmpty()
                    ) emptyList()
                    else m.state.ourScripts
                val reserved =
                    if (m.state.seat.changeValue == 0L && m.state.seat.changeScript.isEmpty())
                        listOfNotNull(m.state.reservedChange)
                    else emptyList()
                val recovered = (decommissioned + reserved).toSet()
                if (recovered.isNotEmpty()) {
                    val ours = WalletStore.wallets.value
                        .filter {
                            // Only account 1000' addresses are released. For example,
                            // "m/84'/0'/1000'/0/5" splits with "1000'" at index 3.
                            it.path?.split("/")?.getOrNull(3) == "1000'" &&
                                GeboRepository.scriptHashOf(it.address) in recovered
                        }
                        .map { it.address }
                    // A failed release must not stop the session from closing below.
                    try {
                        GeboManager.releaseFreeAddresses(context, ours)
                    } catch (_: Throwable) {
                    }
                }
            }
        }
        if (event is Aborted || event is Rejected || event is Confirmed) {
            if (event is Aborted) {
                // The reservation is dropped before closing, so the coin can join another round.
                addrs.remove(m.state.poolId)
                closeSession()
            } else if (event is Rejected) {
                addrs.remove(m.state.poolId)
                closeSession()
            } else if (event is Confirmed) {
                addrs.remove(m.state.poolId)
                closeSession()
            }
        }
    }


    /** Hands one relay event to the round on the serial scope ([MessageProcessor]). */
    fun onEvent(event: NostrEvent) {
        @Suppress("UNCHECKED_CAST")
        GeboRepository.scope.launch(block = MessageProcessor(this, event, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Watches the round until it is done or the job is cancelled ([PoolMonitorLoop]). */
    suspend fun loop() = coroutineScope { with(PoolMonitorLoop(this@GeboPoolSession)) { run() } }

    /** Signs our seat with the key of its coin (the wallet holding the seat's key); false when no such key is held. */
    fun register(context: Context): Boolean {
        val pub = stateHolder.state.seat.pubkey
        val wallet = WalletStore.wallets.value.firstOrNull { it.pubkeyHex == pub } ?: return false
        val priv = WalletStore.loadWif(context, wallet.id)?.let { decodeWif(it)?.first } ?: return false
        return stateHolder.signRound(priv)
    }

    /** One query on the round's relay (the relay URL [poolId] holds). */
    suspend fun queryEvents(filter: JsonObject): List<NostrEvent> = GeboManager.fetchEvents(poolId, filter, 8000L)

    /**
     * Hands an output in after [delaySeconds]: sealed to [recipient] under a fresh key and sent
     * over a connection of its own, so it can't be tied to our seat; the round then records it or
     * schedules it again.
     */
    suspend fun deliverOutput(delaySeconds: Int, index: Int, recipient: String, json: String) {
        delay(delaySeconds * 1000L)
        val secret = ByteArray(32).also(SecureRandom()::nextBytes)
        val key = AeadCipher.sharedKey(secret, recipient)
        val enc = key?.let { AeadCipher.encrypt(json, it, ByteArray(32).also(SecureRandom()::nextBytes)) }
        val ev = enc?.let { PoolCrypto.signedJoinRequest(secret, 2023, listOf(listOf("p", recipient)), it, nowSeconds()) }
        val sent = ev != null && runCatching { GeboManager.publishEvent(poolId, ev, true) }.getOrDefault(false)
        GeboRepository.scope.launch { if (sent) stateHolder.onHandedIn(index) else stateHolder.clearScheduled(index) }
    }

    /** The v2 hand-in: our one output, sealed to the pool. */
    suspend fun deliverOutput(delaySeconds: Int, json: String) = deliverOutput(delaySeconds, 0, poolPub, json)

    /** Disconnects, cancels the job, clears the round's secrets, persists the final state and saves the wallets. */
    fun closeSession() {
        // The relay is closed first, then the job is cancelled, so nothing is published after this
        // point.
        relay.disconnect()
        job?.cancel(null)
        GeboRepository.sessions.remove(stateHolder.state.poolId)
        // Secrets and pending work are cleared before saving, so the persisted final state carries
        // no join or pool secret.
        val finalState = stateHolder.state.copy(
            joinSecret = "", poolSecret = null,
        )
        GeboSessionStore.INSTANCE.saveSession(context, finalState)
        GeboRepository.saveWallets(context)
    }

    companion object {

        /**
         * Checks that the coin at [txid]:[vout] with [value] pays to the
         * address of [pubkey]. False if the address can't be derived.
         */
        @JvmStatic
        fun verifyCoin(txid: String, vout: Int, value: Long, pubkey: String): Boolean? {
            // A bad hex pubkey or an underivable address gives false, not null.
            val address = runCatching {
                AddressCodec.addressFromPubKey(WalletScanner.hexToBytes(pubkey)!!)
            }.getOrNull() ?: return false
            // This blocks the calling thread until the prevout lookup returns.
            return runBlocking(EmptyCoroutineContext) { FaucetClaimer.hasUnspentOutput(address, txid, vout, value) }
        }

        /** Confirmation count of [txid]: 0 while in the mempool, null if unknown. */
        @JvmStatic
        fun confirmations(txid: String): Int? {
            val status: BlakeApi.TxStatus =
                runBlocking(EmptyCoroutineContext) { BlakeApi.fetchTxStatus(txid) } ?: return null
            return if (status.confirmed) {
                // A confirmed tx counts as at least 1. A missing or 0 count reports 1.
                Math.max(1, status.confirmations ?: 1)
            } else if (!status.inMempool) {
                // A tx that is neither confirmed nor in the mempool is unknown.
                null
            } else {
                0
            }
        }

        /** Decrypts an event body from [senderPub]; null on any failure or an oversized body. */
        @JvmStatic
        fun decryptEvent(content: String, senderPub: String, secret: ByteArray): JsonObject? {
            return runCatching {
                val key = AeadCipher.sharedKey(secret, senderPub) ?: return null
                val plain = AeadCipher.decrypt(key, content) ?: return null
                // The limit applies to the decrypted text, before parsing.
                if (plain.length > 64000) return null
                // A body that isn't a JSON object throws here and becomes null.
                kotlinx.serialization.json.Json.parseToJsonElement(plain).jsonObject
            }.getOrNull()
        }

        /** A relay filter for kind-2023 events p-tagged to [pubkey]. */
        @JvmStatic
        fun pTagFilter(pubkey: String): JsonObject = buildJsonObject {
            put("kinds", buildJsonArray { add(2023) })
            put("#p", buildJsonArray { add(pubkey) })
        }

        /**
         * This is Unix time in whole seconds, truncated. For example, 1700000000999 ms gives
         * 1700000000.
         */
        @JvmStatic
        fun nowSeconds(): Long = System.currentTimeMillis() / 1000
    }
}
