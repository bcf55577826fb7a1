/*
 * Relays raw transactions, acknowledgements, receipts, address exchanges and payment requests
 * between mesh peers, and keeps an encrypted queue of transactions carried for others. Incoming
 * messages enter through handle, which loads the queue on first use and dispatches by message
 * type; relayed transactions are checked, rate limited and queued by onRelayedTx. The periodic
 * tick drops stale entries and retries broadcasting unsettled ones through TxOutboxStore. It then
 * sends receipts and forwards whatever could not reach the network to other peers, together with
 * the wallet's own pending outbox. settle records a broadcast outcome and reports it back, and
 * most queue changes are followed by persist, which rewrites the whole queue. The plain maps are
 * accessed here under a lock on the map itself, and wipe clears all state along with the stored
 * file and key.
 */
package com.dalvitor.pyblock.data.mesh

import android.content.Context
import app.intrinsics.Parameter
import app.ui.compat.CommonUtils
import com.dalvitor.pyblock.data.blake.BlakeApi
import com.dalvitor.pyblock.data.blake.NoOpStore
import com.dalvitor.pyblock.data.blake.ParsedTx
import com.dalvitor.pyblock.data.blake.Rejected
import com.dalvitor.pyblock.data.blake.Sent
import com.dalvitor.pyblock.data.blake.TxOutboxStore
import com.dalvitor.pyblock.data.blake.TxOut2
import com.dalvitor.pyblock.data.blake.WalletScripts
import com.dalvitor.pyblock.ui.blake.formatAmount
import core.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app.notify.NotificationSender
import app.canary.SpaceRegistry
import app.account.KeystoreCipher
import com.dalvitor.pyblock.data.wallet.BlakeContactSerializers
import app.vault.ScriptType
import app.vault.SeedStore
import java.io.File
import java.security.KeyStore
import java.security.MessageDigest
import java.util.Locale
import kotlin.jvm.internal.Ref

object MeshRelay {
    /**
     * Name of the encrypted queue file; wipe also deletes it with a ".tmp" suffix from
     * noBackupFilesDir.
     */
    private const val QUEUE_FILE = "mesh_relay_queue.v1"
    /**
     * Android Keystore alias for the key that encrypts the queue file; wipe deletes this entry.
     */
    private const val KEY_ALIAS = "pyblock_mesh_relay_v1"

    /**
     * Stays null until ensureLoaded has read the file, and persist writes nothing while it is
     * null. It is volatile so the unlocked fast-path check in ensureLoaded sees another thread's
     * assignment.
     */
    @Volatile
    var store: KeystoreCipher? = null

    /**
     * Captured by ensureLoaded; handle falls back to AppContext.context and does nothing if both
     * are null.
     */
    @Volatile
    var appContext: Context? = null

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Unknown keys are ignored so a saved queue with extra fields still decodes; any other decode
     * failure makes ensureLoaded start empty.
     */
    val json = Json { ignoreUnknownKeys = true }

    /**
     * Transactions carried for other peers, in arrival order; onRelayedTx bounds it at 50 entries
     * and tick drops stale ones.
     */
    private val _queue = MutableStateFlow<List<Carried>>(emptyList())
    val queue: StateFlow<List<Carried>> = _queue.asStateFlow()

    /**
     * Holds at most one pending request per peer, since a newer request from the same peer
     * replaces the older one.
     */
    private val _addressRequests = MutableStateFlow<List<PendingAddressRequest>>(emptyList())
    @JvmField val addressRequests: StateFlow<List<PendingAddressRequest>> = _addressRequests.asStateFlow()

    // request id -> (peer, address)
    private val _addressReplies = MutableStateFlow<Map<String, Pair<String, String>>>(emptyMap())
    val addressReplies: StateFlow<Map<String, Pair<String, String>>> = _addressReplies.asStateFlow()

    // request id -> peer the request was sent to
    @JvmField val pendingRequests = HashMap<String, String>()

    // address -> peer that supplied it
    val addressPeers = HashMap<String, String>()

    // peer -> times of accepted relays, for rate limiting
    val relayTimestamps = HashMap<String, ArrayDeque<Long>>()

    /**
     * Delivery state of the wallet's own transactions keyed by txid, capped at 200 entries by
     * updateTxState.
     */
    private val _txStates = MutableStateFlow<Map<String, MeshTxState>>(emptyMap())
    val txStates: StateFlow<Map<String, MeshTxState>> = _txStates.asStateFlow()

    /**
     * The queue is loaded before dispatching so acks and duplicates are matched against saved
     * entries. The Receipt, AddressRequest and AddressResponse branches ignore peers that are not
     * contacts, and PaymentRequest files their requests as anonymous.
     */
    suspend fun handle(peer: String, message: MeshPayload) {
        val context = appContext ?: AppContext.context ?: return
        ensureLoaded(context)
        when (message) {
            is TxAck -> {
                // Acks for our own outbox entries count only from peers the transaction was sent
                // to. Every status is stored in meshAcks, but the tx state changes only for
                // "broadcast".
                val entry = TxOutboxStore.findByTxid(message.id)
                if (entry != null && entry.meshSent.containsKey(peer)) {
                    val status = message.status
                    TxOutboxStore.updateEntry(message.id) { it.copy(meshAcks = it.meshAcks + (peer to status)) }
                    if (message.status == "broadcast") {
                        updateTxState(message.id) {
                            it.copy(status = message.status, hops = message.hops, updatedAt = System.currentTimeMillis())
                        }
                    }
                }
                // Acks for carried transactions count only from peers it was forwarded to; the
                // sender joins knows, so tick stops forwarding to it.
                val carried = _queue.value.firstOrNull { it.txid == message.id }
                if (carried != null && carried.fwd.containsKey(peer)) {
                    val now = System.currentTimeMillis()
                    // True only on the first queued-to-broadcast transition, so the originator is
                    // told once and later acks do not move settledAt; other statuses leave status
                    // unchanged.
                    val nowBroadcast = message.status == "broadcast" && carried.status == "queued"
                    _queue.update { list ->
                        list.map { c ->
                            if (c.txid == message.id) {
                                c.copy(
                                    status = if (nowBroadcast) "broadcast" else c.status,
                                    settledAt = if (nowBroadcast) now else c.settledAt,
                                    knows = c.knows + peer,
                                    pubHops = if (nowBroadcast) message.hops else c.pubHops
                                )
                            } else c
                        }
                    }
                    persist()
                    if (nowBroadcast) {
                        PaymentRequestManager.markBroadcast(message.id)
                        // Passes the broadcast news back to the peer that gave us the transaction,
                        // with the hop count the acking peer reported.
                        MeshRuntime.postText(carried.from, MeshLinks.buildTxAckLink(message.id, "broadcast", null, null, message.hops, 12))
                    }
                }
            }
            is Receipt -> {
                val entry = TxOutboxStore.findByTxid(message.id) ?: return
                val sentTo = entry.meshSent.keys
                val connected = MeshContactStore.findContact(peer) != null
                // Receipts count only from contacts the transaction was sent to, so other peers
                // cannot mark it delivered.
                if (!connected || !sentTo.contains(peer)) return
                updateTxState(message.id) {
                    it.copy(via = peer, delivered = true, updatedAt = System.currentTimeMillis())
                }
            }
            is AddressRequest -> {
                // In a restricted space address requests are dropped without reply, and only
                // contacts may ask.
                if (SpaceRegistry.isRestricted()) return
                val peerInfo = MeshContactStore.findContact(peer) ?: return
                val request = PendingAddressRequest(peer, peerInfo.name, message.nonce)
                // With the "answer_address_requests" preference on, a fresh address is sent at
                // once instead of queuing the request for the user.
                if (context.applicationContext.getSharedPreferences("pyblock_mesh", Context.MODE_PRIVATE)
                        .getBoolean("answer_address_requests", false)
                ) {
                    answerAddressRequest(context, request)
                    return
                }
                _addressRequests.update { list -> list.filter { it.peer != peer } + request }
            }
            is AddressResponse -> {
                // The nonce entry is removed before the peer is compared. A response from any peer
                // therefore consumes it, and a second response with the same nonce is ignored.
                val expectedPeer = synchronized(pendingRequests) { pendingRequests.remove(message.nonce) } ?: return
                if (expectedPeer != peer) return
                if (MeshContactStore.findContact(peer) == null) return
                if (!BlakeContactSerializers.isValidAddress(message.address)) return
                _addressReplies.update { it + (message.nonce to (peer to message.address)) }
                // Records which peer supplied the address so that peerForAddress can find it
                // later.
                synchronized(addressPeers) { addressPeers[message.address] = peer }
            }
            is TxRelay -> onRelayedTx(context, peer, message)
            is PaymentRequest -> {
                if (!MeshRuntime.isBlocked(peer)) {
                    val nowSec = System.currentTimeMillis() / 1000
                    // The amount must lie within 1..2_100_000_000_000_000, and the expiry must be
                    // in the future but at most 3600 s ahead. With nowSec 1000, an expiry of 4600
                    // passes and 4601 does not.
                    if (message.amount in 1L..2_100_000_000_000_000L &&
                        message.expiry > nowSec && message.expiry <= nowSec + 3600 &&
                        BlakeContactSerializers.isValidAddress(message.address)
                    ) {
                        val peerInfo = MeshContactStore.findContact(peer)
                        if (peerInfo != null) {
                            PaymentRequestManager.received.update { list ->
                                val invoice = Heard(peer, message, peerInfo)
                                // Expired invoices and any earlier copy with the same id are
                                // dropped first, so a resent request replaces the old one rather
                                // than duplicating it.
                                val kept = list.filter {
                                    it.req.expiry > nowSec && it.req.id != invoice.req.id
                                }
                                // at most five open invoices per peer
                                if (kept.count { it.peer == invoice.peer } < 5) kept + invoice else kept
                            }
                        } else {
                            // Requests from non-contacts keep only id and expiry. Expired ids are
                            // pruned, and above 64 entries the 64 with the latest expiry survive.
                            PaymentRequestManager.anonymous.update { map ->
                                var updated = map.filterValues { it > nowSec } + (message.id to message.expiry)
                                if (updated.size > 64) {
                                    updated = updated.entries
                                        .sortedWith(compareByDescending { it.value })
                                        .take(64)
                                        .associate { it.key to it.value }
                                }
                                updated
                            }
                        }
                    }
                }
            }
            is PayReqCancel -> {
                val id = message.id
                // A peer can cancel only its own invoices in the received list, while the
                // anonymous map is cleared by id alone.
                PaymentRequestManager.received.update { list -> list.filterNot { it.peer == peer && it.req.id == id } }
                PaymentRequestManager.anonymous.update { it - id }
            }
            is WrongChain -> {
                // Answers with a rejected ack that carries the chain reported in the message.
                MeshRuntime.postText(peer, MeshLinks.buildTxAckLink(message.id, "rejected", "wrong chain", message.chain, null, 16))
            }
        }
    }

    fun dismissAddressRequest(request: PendingAddressRequest) {
        // Removal is by equality, so every matching copy of the request is dropped.
        _addressRequests.update { list -> list.filter { it != request } }
    }

    /**
     * A missing txid starts from an empty state with updatedAt 0, so transform always receives a
     * value.
     */
    fun updateTxState(txid: String, transform: (MeshTxState) -> MeshTxState) {
        _txStates.update { map ->
            val state = map[txid] ?: MeshTxState(null, false, null, null, null, 0L)
            var updated = map + (txid to transform(state))
            // Past 200 entries only the 200 most recently updated are kept; entries left at
            // updatedAt 0 sort last and are among the first removed.
            if (updated.size > 200) {
                updated = updated.entries
                    .sortedWith(compareByDescending { it.value.updatedAt })
                    .take(200)
                    .associate { it.key to it.value }
            }
            updated
        }
    }

    /** Settled entries are kept for an hour, unsettled ones for a week. */
    fun isFresh(c: Carried, now: Long): Boolean {
        // A settled entry without settledAt is timed from now and so counts as fresh. With
        // settledAt 0 and now 3_600_001 a settled entry is stale, while an unsettled entry with at
        // 0 stays for a week.
        val settledAt = if (c.settled) c.settledAt ?: now else null
        return if (settledAt != null) now - settledAt < 3_600_000L else now - c.at < 604_800_000L
    }

    fun notifyReceived(context: Context, titleRes: Int, textRes: Int, amount: Long) {
        // Notification failures are swallowed, so a receive still completes.
        runCatching {
            NotificationSender.show(
                context,
                AppContext.string(titleRes),
                AppContext.string(textRes, formatAmount(amount)),
                null
            )
        }
    }

    fun peerForAddress(address: String): String? =
        synchronized(addressPeers) { addressPeers[address.trim()] }

    fun persist() {
        // Nothing is written in a restricted space or before ensureLoaded has set store. Each call
        // serializes the whole queue, not just the change.
        if (SpaceRegistry.isRestricted()) return
        val fileStore = store ?: return
        val bytes = json.encodeToString(ListSerializer(Carried.serializer()), _queue.value)
            .toByteArray(Charsets.UTF_8)
        fileStore.write(bytes)
    }

    /**
     * Records a final status for a carried transaction and tells the interested peers; onRelayedTx
     * and rebroadcast call it with the TxOutboxStore result.
     */
    fun settle(carried: Carried, status: String, reason: String, chainSeen: Boolean) {
        if (status == "broadcast") {
            PaymentRequestManager.markBroadcast(carried.txid)
        }
        val now = System.currentTimeMillis()
        val wasQueued = carried.status == "queued"
        // The hop count passed onward is our hop plus one, clamped to 1..7: hop 0 reports 1 and
        // hop 6 reports 7. It is null unless the transaction was broadcast and seen on chain.
        val hops = if (status == "broadcast" && chainSeen) (carried.hop + 1).coerceIn(1, 7) else null
        // A "seen" receipt goes out only once: the first time a broadcast is seen on chain for an
        // entry that has a receipt target.
        val sendSeen = status == "broadcast" && chainSeen && carried.receiptTo != null && carried.receiptSent == null
        _queue.update { list ->
            list.map { c ->
                if (c.txid == carried.txid) {
                    c.copy(
                        status = status,
                        settledAt = now,
                        chainSeen = chainSeen || c.chainSeen,
                        pubHops = hops ?: c.pubHops,
                        receiptSent = if (sendSeen) "seen" else c.receiptSent
                    )
                } else c
            }
        }
        persist()
        // Only an entry that was still queued triggers an ack to its originator, so repeated
        // settles do not resend it.
        if (wasQueued) {
            MeshRuntime.postText(carried.from, MeshLinks.buildTxAckLink(carried.txid, status, reason, null, hops, 8))
        }
        if (sendSeen) {
            MeshRuntime.postText(carried.receiptTo!!, MeshLinks.buildReceiptLink(carried.txid, "seen", null))
        }
    }

    /** Clears all relay state and storage; returns the number of items that could not be removed. */
    @JvmStatic
    fun wipe(context: Context): Int {
        // In-memory state is cleared first, so readers see an empty relay even if deleting the
        // file or key fails.
        _queue.value = emptyList()
        _addressRequests.value = emptyList()
        _addressReplies.value = emptyMap()
        _txStates.value = emptyMap()
        synchronized(pendingRequests) { pendingRequests.clear() }
        synchronized(addressPeers) { addressPeers.clear() }
        synchronized(relayTimestamps) { relayTimestamps.clear() }
        // If the queue was never loaded, a cipher object is built only to delete its file. Its
        // errors are ignored, and the secureDelete pass below counts failures instead.
        val fileStore = store ?: KeystoreCipher(context, QUEUE_FILE, KEY_ALIAS)
        runCatching { fileStore.delete() }
        var failures = 0
        // Each file that secureDelete cannot remove adds one failure. If both files fail and the
        // key survives, the result is 3.
        for (name in listOf(QUEUE_FILE, "$QUEUE_FILE.tmp")) {
            if (!SecureUtils.secureDelete(File(context.applicationContext.noBackupFilesDir, name))) {
                failures++
            }
        }
        // True only if the alias is absent after the delete; any keystore exception counts as not
        // deleted.
        val keyDeleted = runCatching {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            if (keyStore.containsAlias(KEY_ALIAS)) {
                keyStore.deleteEntry(KEY_ALIAS)
            }
            !keyStore.containsAlias(KEY_ALIAS)
        }.getOrDefault(false)
        return if (!keyDeleted) failures + 1 else failures
    }

    /**
     * The checks run in this order: own outbox, duplicates, rate limit, hop and size, parse,
     * chain, then queue capacity. Duplicates are answered before the rate limit, so resends do not
     * spend a peer's budget, while malformed transactions do.
     */
    suspend fun onRelayedTx(context: Context, peer: String, message: TxRelay) {
        // A transaction the wallet is still sending itself is answered as queued without being
        // carried.
        if (TxOutboxStore.hasPending(message.id)) {
            MeshRuntime.postText(peer, MeshLinks.buildTxAckLink(message.id, "queued", null, null, null, 28))
            return
        }
        val existing = _queue.value.firstOrNull { it.txid == message.id }
        if (existing != null) {
            // The originator and peers already in knows are not added again, so persist runs only
            // when knows actually grows.
            if (peer != existing.from && !existing.knows.contains(peer)) {
                _queue.update { list ->
                    list.map { c -> if (c.txid == message.id) c.copy(knows = c.knows + peer) else c }
                }
                persist()
            }
            // Repeats the stored outcome to the resending peer; the hop count is included only for
            // broadcast entries.
            val status = when (existing.status) {
                "rejected" -> "rejected"
                "broadcast" -> "broadcast"
                else -> "queued"
            }
            MeshRuntime.postText(
                peer,
                MeshLinks.buildTxAckLink(
                    message.id,
                    status,
                    null, null, if (existing.status == "broadcast") existing.pubHops else null, 12
                )
            )
            return
        }

        val now = System.currentTimeMillis()
        // at most ten relays per peer and hour
        val allowed = synchronized(relayTimestamps) {
            // Timestamps are kept oldest first, so trimming from the front removes every entry
            // older than an hour. Only accepted relays are recorded, so rejected attempts do not
            // lengthen the wait.
            val times = relayTimestamps.getOrPut(peer) { ArrayDeque() }
            while (times.isNotEmpty() && now - times.first() > 3_600_000L) {
                times.removeFirst()
            }
            if (times.count { now - it < 3_600_000L } < 10) {
                times.addLast(now)
                true
            } else {
                false
            }
        }
        if (!allowed) {
            MeshRuntime.postText(peer, MeshLinks.buildTxAckLink(message.id, "rejected", "busy", null, null, 24))
            return
        }

        // The hop must be 0..6 and the payload at most 32000 bytes, judged by hex length halved;
        // tick applies the same limits before forwarding.
        val invalid = if (message.hop in 0..6) {
            if (message.hex.length / 2 <= 32000) null else "invalid: tooBig"
        } else {
            "invalid: hop"
        }
        if (invalid != null) {
            MeshRuntime.postText(peer, MeshLinks.buildTxAckLink(message.id, "rejected", invalid, null, null, 24))
            return
        }

        // The relayed id must equal the txid computed from the bytes, so a transaction cannot be
        // filed under another id.
        val parsed = parseTx(message.hex)?.takeIf { it.txid == message.id }
        if (parsed == null) {
            MeshRuntime.postText(peer, MeshLinks.buildTxAckLink(message.id, "rejected", "invalid transaction", null, null, 24))
            return
        }
        // This check runs after parsing; payloads failing isPaddedPayload are answered as wrong
        // chain, and ensureLoaded drops them from saved queues too.
        if (!MeshLinks.isPaddedPayload(message.hex)) {
            MeshRuntime.postText(peer, MeshLinks.buildTxAckLink(message.id, "rejected", "wrong chain", null, null, 24))
            return
        }

        val ourScripts = WalletScripts.forContext(context)
        // Sums the outputs whose lowercased script is one of the wallet's scripts. With outputs of
        // 5000 and 3000 where only the first is ours, the sum is 5000.
        val toUs = parsed.outputs
            .filter { ourScripts.contains(it.scriptHex.lowercase(Locale.ROOT)) }
            .sumOf { it.value }
        val connected = MeshContactStore.findContact(peer) != null
        val carried = Carried(
            txid = message.id,
            hex = message.hex,
            from = peer,
            at = now,
            toUs = toUs,
            hop = message.hop,
            vouched = connected,
            receiptTo = if (message.hop == 0 && connected && toUs > 0L) peer else null
        )

        // Records whether the update lambda added the entry, since update itself returns nothing.
        var accepted = false
        _queue.update { list ->
            val candidates = ArrayList(list.map { TxSlot(it.at, it.protected, it.settled) })
            val decision: MeshCodec3 = if (candidates.size < 50) {
                EmptyMessage.INSTANCE
            } else {
                val index = MeshCodec3.indexOfBestMatch(candidates) { (it as TxSlot).isSettled && !it.isProtected }
                    ?: MeshCodec3.indexOfBestMatch(candidates) { !(it as TxSlot).isProtected }
                if (index != null) Evict(index) else MeshHelpers2.INSTANCE
            }
            val updated = when (decision) {
                is EmptyMessage -> list + carried
                is Evict -> list.filterIndexed { i, _ -> i != decision.index } + carried
                else -> null
            }
            if (updated != null) {
                accepted = true
                updated
            } else {
                list
            }
        }
        if (!accepted) {
            MeshRuntime.postText(peer, MeshLinks.buildTxAckLink(message.id, "rejected", "busy", null, null, 24))
            return
        }
        // The queued ack goes out only after the entry is stored.
        persist()
        MeshRuntime.postText(peer, MeshLinks.buildTxAckLink(message.id, "queued", null, null, null, 28))

        // Tries the network at once; NoOpStore leaves the entry queued for tick to retry or
        // forward.
        when (val result = TxOutboxStore.checkTxStatus(carried.txid, carried.hex) { null }) {
            is Sent -> {
                PaymentRequestManager.checkPayment(message.id, parsed.outputs)
                settle(carried, "broadcast", "", true)
                // The user is notified only when outputs pay the wallet; the Sent and NoOpStore
                // branches pass different string resource ids.
                if (toUs > 0L) {
                    notifyReceived(context, 2131757855, 2131757854, toUs)
                }
            }
            is Rejected -> settle(carried, "rejected", result.reason, false)
            is NoOpStore -> {
                // When the network could not be reached, payment checks and notices happen only
                // for contacts; a non-contact's transaction stays queued without them.
                if (MeshContactStore.findContact(peer) == null) return
                PaymentRequestManager.checkPayment(message.id, parsed.outputs)
                if (toUs > 0L) {
                    notifyReceived(context, 2131757846, 2131757844, toUs)
                }
            }
        }
    }

    /** Parses a raw transaction and computes its txid; null if it is malformed. */
    private fun parseTx(hex: String): ParsedTx? {
        // Empty, odd-length or over-200_000-character input is rejected before any bytes are
        // allocated, then every character must be hex.
        if (hex.isEmpty() || hex.length % 2 != 0 || hex.length > 200_000) return null
        for (ch in hex) {
            if (!(ch in '0'..'9' || ch in 'a'..'f' || ch in 'A'..'F')) return null
        }
        val size = hex.length / 2
        val bytes = ByteArray(size) { i -> hex.substring(i * 2, i * 2 + 2).toInt(16).toByte() }
        // Size is checked again in bytes: fewer than 10 or more than 100_000 bytes is refused.
        if (size < 10 || size > 100_000) return null

        val cursor = Parameter()
        val version = CommonUtils.readBytes(bytes, cursor, 4) ?: return null
        var segwit = false
        // A 0x00 0x01 pair right after the 4-byte version marks the segwit layout; the marker is
        // skipped and left out of the txid body.
        val markerAt = cursor.offset
        if (size - markerAt >= 2 && bytes[markerAt] == 0.toByte() && bytes[markerAt + 1] == 1.toByte()) {
            cursor.offset = markerAt + 2
            segwit = true
        }
        val bodyStart = cursor.offset

        val inputCount = CommonUtils.readVarInt(cursor, bytes) ?: return null
        // Counts of zero or above 10_000 are refused before any loop runs.
        if (inputCount <= 0L || inputCount > 10_000L) return null
        val inputs = ArrayList<String>()
        repeat(inputCount.toInt()) {
            val prevTxid = CommonUtils.readBytes(bytes, cursor, 32) ?: return null
            val vout = CommonUtils.readBytes(bytes, cursor, 4) ?: return null
            val scriptLen = CommonUtils.readVarInt(cursor, bytes) ?: return null
            // scriptLen is compared with size before toInt, so a huge varint cannot wrap into a
            // negative or small length. The script and the 4-byte sequence are skipped, not kept.
            if (scriptLen > size ||
                CommonUtils.readBytes(bytes, cursor, scriptLen.toInt()) == null ||
                CommonUtils.readBytes(bytes, cursor, 4) == null
            ) {
                return null
            }
            // vout is little-endian: bytes 01 00 00 00 give index 1, and 00 01 00 00 give 256.
            val index = ((vout[1].toLong() and 0xffL) shl 8) or (vout[0].toLong() and 0xffL) or
                ((vout[2].toLong() and 0xffL) shl 16) or ((vout[3].toLong() and 0xffL) shl 24)
            // The previous txid is reversed before hex encoding, so it comes out in the same byte
            // order as the txid returned below.
            inputs.add(prevTxid.reversed().joinToString("") { "%02x".format(it) } + ":" + index)
        }

        val outputCount = CommonUtils.readVarInt(cursor, bytes) ?: return null
        if (outputCount <= 0L || outputCount > 10_000L) return null
        val outputs = ArrayList<TxOut2>()
        repeat(outputCount.toInt()) {
            val valueBytes = CommonUtils.readBytes(bytes, cursor, 8) ?: return null
            var value = 0L
            // The 8-byte value is little-endian; a set top bit makes it negative, and such a value
            // is rejected.
            for (i in 7 downTo 0) {
                value = (value shl 8) or (valueBytes[i].toLong() and 0xffL)
            }
            if (value < 0L) return null
            val scriptLen = CommonUtils.readVarInt(cursor, bytes) ?: return null
            if (scriptLen > size) return null
            val script = CommonUtils.readBytes(bytes, cursor, scriptLen.toInt()) ?: return null
            outputs.add(TxOut2(value, script.joinToString("") { "%02x".format(it) }))
        }
        // Marks the end of the outputs; the witness section after it is left out of the hash.
        val bodyEnd = cursor.offset

        if (segwit) {
            // Each input has one witness stack: a count of items, each with a length prefix. The
            // items are only skipped.
            repeat(inputCount.toInt()) {
                val items = CommonUtils.readVarInt(cursor, bytes) ?: return null
                if (items > 10_000L) return null
                repeat(items.toInt()) {
                    val len = CommonUtils.readVarInt(cursor, bytes) ?: return null
                    if (len > size || CommonUtils.readBytes(bytes, cursor, len.toInt()) == null) return null
                }
            }
        }

        val lockTime = CommonUtils.readBytes(bytes, cursor, 4)
        // Any bytes left after the lock time make the transaction invalid, so the parse must
        // consume exactly the whole buffer.
        if (lockTime == null || cursor.offset != size) return null
        // txid is the double SHA-256 of the transaction without witness data
        val digest = MessageDigest.getInstance("SHA-256")
        // Hashes the version, inputs, outputs and lock time without marker or witness; one digest
        // object is reused, since digest() resets it.
        val hash = digest.digest(digest.digest(version + bytes.copyOfRange(bodyStart, bodyEnd) + lockTime))
        // The txid is the hash byte-reversed in lowercase hex, the form compared with the relayed
        // id.
        return ParsedTx(hash.reversed().joinToString("") { "%02x".format(it) }, inputs, outputs)
    }

    /**
     * Sends a "conf" receipt for each carried transaction that has a receipt target, has been seen
     * on chain and has not sent one yet.
     */
    suspend fun pollReceipts() {
        val pending = _queue.value.filter {
            it.receiptTo != null && it.chainSeen && it.receiptSent != "conf"
        }
        for (carried in pending) {
            // A failed lookup skips the entry until the next call.
            val status = runCatching { BlakeApi.fetchTxStatus(carried.txid) }.getOrNull() ?: continue
            val height = status.height?.toLong()
            // A confirmed status also needs a height of at least 1. The entry is marked and saved
            // before posting, so a failed post is not retried.
            if (status.confirmed && height != null && height >= 1L) {
                _queue.update { list ->
                    list.map { c -> if (c.txid == carried.txid) c.copy(receiptSent = "conf") else c }
                }
                persist()
                MeshRuntime.postText(carried.receiptTo!!, MeshLinks.buildReceiptLink(carried.txid, "conf", height))
            }
        }
    }

    /**
     * Uses double-checked loading: the unlocked test avoids the lock once loaded. store is
     * assigned last, so a thread that sees it non-null also sees the restored queue. Restricted
     * spaces never load, and store stays null there.
     */
    fun ensureLoaded(context: Context) {
        if (store != null || SpaceRegistry.isRestricted()) return
        synchronized(this) {
            if (store != null) return
            val fileStore = KeystoreCipher(context, QUEUE_FILE, KEY_ALIAS)
            val now = System.currentTimeMillis()
            // An unreadable or undecodable file yields an empty queue rather than an error.
            val saved = fileStore.read()?.let { bytes ->
                runCatching {
                    json.decodeFromString(
                        ListSerializer(Carried.serializer()),
                        String(bytes, Charsets.UTF_8)
                    )
                }.getOrNull()
            }
            // Stale entries and payloads failing isPaddedPayload are dropped on load; the filtered
            // list is written only on the next persist.
            _queue.value = (saved ?: emptyList()).filter { isFresh(it, now) && MeshLinks.isPaddedPayload(it.hex) }
            appContext = context.applicationContext
            store = fileStore
        }
    }

    /** Returns false when the network could not be reached. */
    suspend fun rebroadcast(carried: Carried): Boolean {
        // Returns true for any definite outcome, so callers treat only NoOpStore as offline.
        return when (val result = TxOutboxStore.checkTxStatus(carried.txid, carried.hex) { null }) {
            is Sent -> {
                settle(carried, "broadcast", "", true)
                true
            }
            is Rejected -> {
                settle(carried, "rejected", result.reason, false)
                true
            }
            is NoOpStore -> false
        }
    }

    suspend fun answerAddressRequest(context: Context, request: PendingAddressRequest): Boolean {
        // The request is removed before any check, so it leaves the pending list even when
        // answering fails.
        _addressRequests.update { list -> list.filter { it != request } }
        if (MeshContactStore.findContact(request.peer) == null) return false
        // Uses the first seed whose account is not 1000; if there is no such seed or wallet
        // creation throws, false is returned and nothing is sent.
        val seed = SeedStore.seedsFlow.value.firstOrNull { it.account != 1000 } ?: return false
        val wallet = runCatching {
            SeedStore.createVanityWallet(context, seed.id, ScriptType.P2WPKH)
        }.getOrNull() ?: return false
        // Replies with a link carrying the request id and a fresh P2WPKH address; the result is
        // whatever postText returns.
        return MeshRuntime.postText(
            request.peer,
            "pyblock:addr?v=2&c=b2b&res=" + request.requestId + "&a=" + wallet.address
        )
    }

    /**
     * The steps run in order: load, expire, retry broadcasting, poll receipts, then forward over
     * the mesh whatever stayed offline.
     */
    suspend fun tick(context: Context) {
        if (SpaceRegistry.isRestricted()) return
        ensureLoaded(context)
        val now = System.currentTimeMillis()
        val before = _queue.value.size
        // persist runs only if entries were actually removed.
        _queue.update { list -> list.filter { isFresh(it, now) } }
        if (_queue.value.size != before) {
            persist()
        }
        val failed = ArrayList<Carried>()
        // Unsettled entries are retried against the network; those whose check could not reach it
        // form the offline set forwarded below.
        for (carried in _queue.value.filter { it.unsettled }) {
            if (!rebroadcast(carried)) {
                failed.add(carried)
            }
        }
        val offline = failed.map { it.txid }.toSet()
        // Receipts are polled only if some queued entry is outside the failed set; with an empty
        // queue this is false and polling is skipped.
        if (offline.size < _queue.value.size) {
            runCatching { pollReceipts() }
        }

        // Forwarding needs a mesh node; without one only the network steps above run.
        if (MeshRuntime.meshNode != null) {
            PaymentRequestManager.refreshRequest(now)
            val peers = MeshDispatch.getPeers()
            for (carried in _queue.value.filter { offline.contains(it.txid) }) {
                var targets: List<String> = emptyList()
                // An entry is forwarded only while queued and not seen on chain, with the next hop
                // within 6 and the payload within 32000 bytes.
                if (carried.status == "queued" && !carried.chainSeen && carried.hop + 1 <= 6 &&
                    carried.hex.length / 2 <= 32000
                ) {
                    // Skips the originator and peers known to have the transaction. Each peer gets
                    // a resend at most every 600_000 ms: sent at t, the next send is allowed at t
                    // + 600_000.
                    targets = peers.filter { p ->
                        if (p == carried.from || carried.knows.contains(p)) return@filter false
                        val lastSent = carried.fwd[p]
                        lastSent == null || now - lastSent >= 600_000L
                    }
                }
                // Only peers whose post succeeded are recorded in fwd.
                val sent = targets.filter { p ->
                    MeshRuntime.postText(p, MeshLinks.buildRelayLink(carried.hop + 1, carried.txid, carried.hex))
                }
                if (sent.isNotEmpty()) {
                    _queue.update { list ->
                        list.map { c ->
                            if (c.txid == carried.txid) c.copy(fwd = c.fwd + sent.associateWith { now }) else c
                        }
                    }
                    persist()
                }
            }

            // The wallet's own pending transactions go out at hop 0 on every pass, whatever the
            // network checks above found.
            val connected = peers.filter { MeshContactStore.findContact(it) != null }.toSet()
            val pending = TxOutboxStore.read.value.filter { it.pending && it.rawHex.length / 2 <= 32000 }
            for (entry in pending) {
                val recipient = entry.recipientPeer?.takeIf { peers.contains(it) && connected.contains(it) }
                // The recipient peer comes first if it is reachable and a contact, followed by up
                // to three other peers; distinct removes repeats, so there are at most four
                // targets.
                val candidates = (listOfNotNull(recipient) + peers.filter { it != entry.recipientPeer }.take(3)).distinct()
                // The same 600_000 ms throttle applies per peer, tracked in the outbox entry's
                // meshSent.
                val targets = candidates.filter { p ->
                    val lastSent = entry.meshSent[p]
                    lastSent == null || now - lastSent >= 600_000L
                }
                for (p in targets) {
                    if (MeshRuntime.postText(p, MeshLinks.buildRelayLink(0, entry.txid, entry.rawHex))) {
                        // meshSent is updated only after a successful post; handle later uses it
                        // to decide which peers' acks and receipts count.
                        TxOutboxStore.updateEntry(entry.txid) { it.copy(meshSent = it.meshSent + (p to now)) }
                    }
                }
            }
        }
    }

    // CAM: the groups-debug toggle (SettingsToggleAction kind 13) republishes the mesh bridge's
    // state (BridgeState: verified peers, transfers, routes, relays) after the mode changed.
    @JvmStatic
    fun publishState() = MeshRuntime.updateSyncStatus()

    // ui/blake ConsumeNonceCoroutine drops a consumed address reply from this map (request id -> (peer, address)).
    @Suppress("UNCHECKED_CAST")
    @JvmField val addressIndex: l4.W_2 = l4.W_2.Of(_addressReplies as MutableStateFlow<Any?>)
}
