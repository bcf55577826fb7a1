package com.dalvitor.pyblock.data.mesh

import com.dalvitor.pyblock.R
import com.google.crypto.tink.subtle.X25519
import java.util.Locale
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.util.AppUtils
import kotlinx.serialization.Serializable

/**
 * Store-and-forward courier. It holds sealed envelopes deposited by nearby peers, offers them
 * to devices whose hints match, opens the ones addressed to us and seals outgoing ones.
 * Storage is bounded and every envelope expires. The cryptographic toolkit lives in
 * [CourierCrypto].
 */
internal class MeshCourier(private val host: MeshDispatch) {

    @JvmField val held = LinkedHashMap<String, HeldEnv>()
    @JvmField val relayLog = HashMap<String, HashMap<String, Long>>()
    private val recentSends = HashMap<String, ArrayDeque<Long>>()
    @JvmField val ownPrekeys = ArrayList<OwnPrekey>()
    @JvmField val records = LinkedHashMap<String, Record>()
    @JvmField val pending = HashMap<String, Long>()
    @JvmField val lastSent = HashMap<String, Long>()
    @JvmField val seen = HashMap<String, Long>()
    @JvmField val transfers = HashMap<String, EnvelopeState>()
    @JvmField var seenCount = 0
    @JvmField var sending = false
    @JvmField var enabled = true
    @JvmField var ready = false
    @JvmField val routes = HashMap<String, String>()
    private var blocked: Set<String> = emptySet()
    // Expiry times in seconds, dropped by MeshRuntime.tick once passed: per peer, the ids it was
    // seen holding and the acks still to hand it; header probes and tokens by id.
    @JvmField val seenByPeer = HashMap<String, HashMap<String, Long>>()
    @JvmField val acks = HashMap<String, HashMap<String, Long>>()
    @JvmField val probes = HashMap<String, Long>()
    @JvmField val tokens = HashMap<String, Long>()
    /** Peer id to whether it carries others' mail (bit 2 of its announced flags). */
    @JvmField val relayFlags = HashMap<String, Boolean>()

    fun now(): Long = nowSeconds()

    /** Route table: destination peer to its next hops, each with the expiry (seconds) of what was heard. */
    @JvmField val hopTable = HashMap<String, HashMap<String, Long>>()
    /** When each peer's direct route was last announced (seconds). */
    @JvmField val lastAnnounce = HashMap<String, Long>()
    @JvmField val requests = HashMap<String, RouteRequest>()
    /** The hop a destination is reached through. */
    @JvmField val nextHop = HashMap<String, String>()

    val routeCount: Int get() = hopTable.size
    val relayCount: Int get() = relayFlags.count { it.value }

    fun hasRoutes(): Boolean = hopTable.isNotEmpty()

    /** A peer that announced its flags is reached directly for the next 10 minutes. */
    @Synchronized
    fun onPeerFlags(flags: Long, peerId: String, mac: String) {
        val now = nowSeconds()
        hopTable.getOrPut(peerId) { HashMap() }[peerId] = now + 600L
        nextHop[peerId] = peerId
        lastAnnounce[peerId] = now
        requests[peerId]?.let { retry(it) }
    }

    /** Looks the request's destination up again: its next hop, or the hop heard last. */
    fun retry(request: RouteRequest) {
        val hops = hopTable[request.dest]
        request.route = nextHop[request.dest]?.takeIf { hops?.containsKey(it) == true }
            ?: hops?.maxByOrNull { it.value }?.key
        request.route?.let { nextHop[request.dest] = it }
    }

    fun reroute() {
        nextHop.entries.removeAll { !MeshDispatch.isPeerReachable(it.value) }
        for (request in requests.values) if (request.route == null || !nextHop.containsKey(request.dest)) retry(request)
    }

    /** A peer newly carrying mail: the mesh outbox is passed over at once, on the mesh thread. */
    fun onRelayCapable(peerId: String) {
        MeshRuntime.handler?.post { MeshRuntime.flushOutbox(System.currentTimeMillis()) }
    }

    /** Saves the courier's state (records, prekeys) through the state saver, off the caller's thread. */
    fun save() {
        if (MeshRuntime.autoStartQueued) return
        MeshRuntime.autoStartQueued = true
        MeshRuntime.scope.launch { MeshStateSaver().run() }
    }

    /*
     * Serializable data of the mesh courier: the sealed envelopes it holds for
     * delivery, this node's own prekeys, the learned per-device records, and the
     * [State] snapshot that bundles them.
     */
    /**
     * A held sealed envelope with its [expiry], recipient [hint], [ack] tag,
     * [depositor], the time it was taken in ([at]) and its [size].
     */
    @Serializable
    data class HeldEnv(
        val env: String, val expiry: Long, val hint: Int,
        val ack: String, val depositor: String, val at: Long, val size: Int,
    )

    /** One of THIS node's own prekeys: private and public halves with their lifetime. */
    @Serializable
    data class OwnPrekey(val priv: String, val pub: String, val created: Long, val expires: Long)

    /**
     * A learned mapping for a device: its static key, its mailbox capability,
     * and an optional prekey with its lifetime.
     */
    @Serializable
    data class Record(
        val static: String, val mail: Boolean = false,
        val prekey: String? = null, val created: Long = 0L, val expires: Long = 0L,
    )

    /** Everything the courier persists as one snapshot. */
    @Serializable
    data class State(
        val v: Int = 1,
        val held: List<HeldEnv> = emptyList(),
        val own: List<OwnPrekey> = emptyList(),
        val records: Map<String, Record> = emptyMap(),
        val pickedUp: Int = 0, // count only
        val grp: List<HeldEv> = emptyList(),
    )

    @Synchronized
    fun rotatePrekeys() {
        val now = nowSeconds()
        val before = ownPrekeys.size
        ownPrekeys.removeAll { now >= it.expires }
        val created = ownPrekeys.maxOfOrNull { it.created }
        var rotated = false
        // Prekeys rotate every 7 days (604800 s) and each lives 10 days (864000 s), so the
        // previous prekey stays usable for 3 days after a new one appears.
        if (created == null || now - created >= 604800L) {
            val priv = X25519.generatePrivateKey()
            val pub = X25519.publicFromPrivate(priv)
            ownPrekeys.add(OwnPrekey(priv.hex, pub.hex, now, now + 864000L))
            rotated = true
        }
        if (rotated || ownPrekeys.size != before) save()
        // A new prekey has to be announced again.
        if (rotated) MeshRuntime.handler?.post { MeshRuntime.announcePrekey() }
    }

    /**
     * Newest prekey first, then the static identity key last, so opening tries the most likely key
     * before falling back.
     */
    fun collectPrivKeys(): List<ByteArray> =
        ownPrekeys.sortedWith(compareByDescending<OwnPrekey> { it.created })
            .map { it.priv.hexToBytes()!! } + MeshRuntime.loadIdentity().privateKey

    fun sendHello(sessionKey: String) {
        val now = nowSeconds()
        lastSent[sessionKey] = now
        val share = CourierCrypto.hintWindow(now, MeshRuntime.loadIdentity().sharedSecret) as List<Int>
        // Each hint is cut to one byte, and the frame is a one-byte count followed by those bytes.
        val hints = ByteArray(share.size) { share[it].toByte() }
        host.dispatchToPeerNow(
            CourierCrypto.frame(3, byteArrayOf(share.size.toByte()) + hints),
            sessionKey
        )
    }

    fun deliver(result: OkResult) {
        val fp = MeshCodec3.sha256(result.sender).hex
        if (host.isKnownFingerprint(fp)) return
        val peerId = MeshCodec3.shortFingerprint(result.sender)
        val id = result.messageId
        val text = result.text
        val time = result.createdMs
        if (MeshRuntime.isContact(peerId) || (MeshRuntime.blocked.value as Map<*, *>).containsKey(fp)) return
        MeshRuntime.fingerprints.putIfAbsent(peerId, fp)
        // A message id already in this peer's log is dropped, so a redelivered envelope shows only
        // once.
        (MeshRuntime.privateMessages.value as Map<String, List<PrivateItem>>)[peerId]?.let { log ->
            if (log.any { it.message.id == id }) return
        }
        val label = MeshRuntime.nicknames[peerId] as String? ?: peerId.take(8)
        val msg = MeshMessage(id, peerId, label,
            text, time, false)
        MeshRuntime.appendMessage(peerId, PrivateItem(msg, DeliveryState.DELIVERED))
        if (MeshRuntime.openPeer == peerId) MeshRuntime.markRead(peerId) else MeshRuntime.unreadPeers.update { (it as Set<String>) + peerId }
        if (!MeshRuntime.inForeground) MeshRuntime.appCtx?.let { MeshCodec3.showNotice(it, AppUtils.getLocalizedString(R.string.notify_new_title), 0x4D455350) }
    }

    fun handleIncoming(sessionKey: String, depositor: String, envelope: ByteArray) {
        val now = nowSeconds()
        val header = CourierCrypto.parseHeader(envelope)
        val aid = CourierCrypto.hexId(envelope)

        // While participation is disabled, refuse everything (including a re-deposit)
        // and hold nothing.
        val decision = if (!enabled) {
            AcceptResult.REFUSED
        } else if (envelope.size !in CourierCrypto.BUCKET_SIZES || header == null ||
            !CourierCrypto.hasProofOfWork(envelope)
        ) {
            AcceptResult.INVALID
        } else {
            val expiry = header.expiry
            // The upper bound is 259320 s, the 3 days (259200 s) that seal gives an envelope plus
            // 120 s.
            if (expiry <= now || expiry > now + 259320L) {
                AcceptResult.INVALID
            } else if (aid in held) {
                AcceptResult.ACCEPTED // a retry of an envelope already held
            } else {
                val usedBytes = held.values.sumOf { it.size.toLong() }
                val fromDepositor = held.values.count { it.depositor == depositor }
                // Storage caps are 200 envelopes, 2 MiB (2097152 bytes) in total and 20 from any
                // one depositor.
                if (held.size >= 200 ||
                    usedBytes + envelope.size > 2097152L ||
                    fromDepositor >= 20
                ) {
                    AcceptResult.REFUSED
                } else {
                    AcceptResult.ACCEPTED
                }
            }
        }
        // The wire code is the decision's ordinal.
        val result = decision.ordinal
        if (decision == AcceptResult.ACCEPTED && aid !in held && header != null) {
            // If the hint is ours, try to open the envelope here instead of holding it.
            // A failure falls through to normal storage.
            var local: OkResult? = null
            if (header.hint in CourierCrypto.hintWindow(now, MeshRuntime.loadIdentity().sharedSecret)) {
                local = CourierCrypto.openCourierMessage(envelope, ArrayList(collectPrivKeys()), nowSeconds())
                    as? OkResult
            }
            if (local != null) {
                // put returns the previous value, so only the first opening of an aid counts and
                // delivers.
                if (seen.put(aid, CourierCrypto.parseHeader(envelope)!!.expiry) == null) {
                    seenCount++
                    deliver(local)
                }
            } else {
                held[aid] = HeldEnv(
                    env = envelope.hex, expiry = header.expiry, hint = header.hint,
                    ack = header.ack.hex, depositor = depositor,
                    at = now, size = envelope.size
                )
                save()
            }
        }
        // The reply is the envelope id followed by one result byte, and it is sent for every
        // decision, including refused and invalid.
        host.dispatchToPeerNow(
            CourierCrypto.frame(2, aid.hexToBytes()!! + byteArrayOf(result.toByte())),
            sessionKey
        )
    }

    @Synchronized
    fun heldBytes(): Long = held.values.sumOf { it.size.toLong() }

    // Drops every held envelope whose ack digest matches the revealed ack secret.
    fun releaseAcked(ackSecret: ByteArray) {
        val ack = CourierCrypto.ackDigest(ackSecret).hex
        // Keys are collected before removal so the map is not changed while it is being filtered.
        val acked = held.entries.filter { it.value.ack == ack }.map { it.key }
        if (acked.isEmpty()) return
        for (aid in acked) {
            held.remove(aid)
            relayLog.remove(aid)
        }
        save()
    }

    fun receiveDirect(envelope: ByteArray, sessionKey: String) {
        val now = nowSeconds()
        val header = CourierCrypto.parseHeader(envelope) ?: return
        if (header.hint !in CourierCrypto.hintWindow(now, MeshRuntime.loadIdentity().sharedSecret)) return
        val aid = CourierCrypto.hexId(envelope)
        val local = CourierCrypto.openCourierMessage(envelope, ArrayList(collectPrivKeys()), now)
            as? OkResult ?: return
        // The ack secret is returned before the duplicate check, so a repeat delivery is still
        // acknowledged.
        host.dispatchToPeerNow(CourierCrypto.frame(5, local.ackSecret), sessionKey)
        if (seen.containsKey(aid)) return
        seen[aid] = header.expiry
        seenCount++
        deliver(local)
        save()
    }

    fun nowSeconds(): Long = Math.floorDiv(System.currentTimeMillis(), 1000L)

    fun findMatch(prefix: String): I3.k_2? =
        records.entries.firstOrNull { it.key.startsWith(prefix.lowercase(Locale.ROOT)) }
            ?.let { I3.k_2(it.key, it.value) }

    fun buildEnvelope(entry: MeshOutbox.Entry, record: Record): EnvelopeState? {
        val now = nowSeconds()
        // An envelope lives 3 days from when the entry was written, and sealing is skipped once
        // less than 60 s of that remains.
        val expiry = Math.floorDiv(entry.writtenAt, 1000L) + 259200L
        if (expiry <= 60 + now) return null
        // The prekey is used while it is still valid; otherwise the static key.
        val usePrekey = record.prekey != null && now < record.expires
        val staticKey = record.static.hexToBytes()!!
        val recipientKey = if (usePrekey) record.prekey!!.hexToBytes()!! else staticKey
        val identity = MeshRuntime.loadIdentity()
        val id = entry.id
        val text = entry.text
        val writtenAt = entry.writtenAt
        val ephemeral = X25519.generatePrivateKey()
        val random = CourierCrypto.RANDOM
        val ackSecret = ByteArray(16)
        random.nextBytes(ackSecret)
        // The nonce starts at a random non-negative value.
        var nonce = random.nextLong() and Long.MAX_VALUE
        val senderKey = identity.privateKey
        val idBytes = id.toByteArray(Charsets.UTF_8)
        val textBytes = text.toByteArray(Charsets.UTF_8)
        val sealed: SealedEnvelope? = run {
            if (idBytes.size !in 1..64 || textBytes.size !in 1..4000) return@run null
            // 155 is the 28 fixed plaintext bytes (flag, 8-byte time, 16-byte ack secret, id
            // length, 2-byte text length) plus the 127 bytes reserved outside the plaintext. For a
            // 36-byte id and 100-byte text, needed is 291 and the smallest bucket of at least 291
            // is used.
            val needed = idBytes.size + 155 + textBytes.size
            val bucket = CourierCrypto.BUCKET_SIZES.firstOrNull { it >= needed } ?: return@run null
            val plaintext = (byteArrayOf(1) + CourierCrypto.uint64Bytes(writtenAt) + ackSecret +
                byteArrayOf(idBytes.size.toByte()) + idBytes +
                byteArrayOf((textBytes.size ushr 8).toByte(), textBytes.size.toByte()) + textBytes)
                .copyOf(bucket - 127)
            val header = byteArrayOf(64, 1) + CourierCrypto.uint32Bytes(expiry) +
                byteArrayOf(CourierCrypto.hintByte(expiry, staticKey).toByte()) +
                CourierCrypto.ackDigest(ackSecret)
            val ciphertext = runCatching {
                CourierCrypto.noiseHandshake(CourierCrypto.COURIER_LABEL + header, senderKey, ephemeral, recipientKey, plaintext)
            }.getOrNull() ?: return@run null
            // Count the nonce up until the envelope carries the required proof of work.
            var candidate = header + CourierCrypto.uint64Bytes(nonce) + ciphertext
            // This loop has no iteration bound and runs until hasProofOfWork holds.
            while (!CourierCrypto.hasProofOfWork(candidate)) {
                nonce += 1L
                candidate = header + CourierCrypto.uint64Bytes(nonce) + ciphertext
            }
            SealedEnvelope(nonce, candidate)
        }
        if (sealed == null) return null
        val bytes = sealed.envelope
        val aid = CourierCrypto.hexId(bytes)
        // The flag is true when the static key was used because no valid prekey was available.
        return EnvelopeState(aid, !usePrekey, bytes)
    }

    fun forward(peerId: String, id: String, toward: ArrayList<Int>) {
        val now = nowSeconds()
        val burst = recentSends.getOrPut(id) { ArrayDeque() }
        if (sending) return
        // A device is offered envelopes at most twice a minute.
        if (burst.toList().count { now - it < 60L } >= 2) return
        burst.addLast(now)
        // Only the last 8 offer times per device are kept, which is enough for the per-minute
        // check.
        while (burst.size > 8) burst.removeFirst()
        val candidates = held.map { PeerCandidate(it.key, it.value.expiry, it.value.hint, relayLog[it.key] ?: emptyMap<String, Long>()) }
        val ids = ArrayList<String>()
        // Envelopes that expire soonest go first, with ties broken by aid. An envelope is skipped
        // for 30 minutes (1800 s) after it was offered to the same device, and at most 20 are
        // offered per round.
        for (candidate in candidates.sortedWith(compareBy<PeerCandidate>({ it.expiry }, { it.id }))) {
            if (candidate.expiry <= now || !toward.contains(candidate.hint)) continue
            val last = (candidate.handed as Map<String, Long>)[id]
            if (last != null && now - last < 1800L) continue
            ids.add(candidate.id)
            if (ids.size == 20) break
        }
        if (ids.isEmpty()) return
        sending = true
        // Stagger the offers so they leave one after another.
        ids.forEachIndexed { index, aid ->
            val log = relayLog.getOrPut(aid) { HashMap() }
            // The offer time is logged when the send is scheduled, not when it leaves.
            log[id] = now
            val task: () -> Unit = {
                held[aid]?.let { env ->
                    host.dispatchToPeerNow(CourierCrypto.frame(4, env.env.hexToBytes()!!), peerId)
                }
                if (index == ids.lastIndex) sending = false
            }
            // Offers go out 20 ms apart, so the twentieth leaves after 380 ms.
            MeshRuntime.handler?.postDelayed(task, index * 20L)
        }
    }

    fun markCarried(ack: String, carried: CourierPayloadMessage) {
        // Only a device this envelope was offered to can confirm that it carries it.
        val (id, state) = transfers.entries.firstOrNull { (_, state) ->
            state.envId == carried.envId && ack in state.delivered
        } ?: return
        // Only phase 0 confirms carrying.
        if (carried.status != 0) return
        // add is false for an ack already counted, so each carrier updates the status once.
        if (state.acknowledged.add(ack)) {
            val peer = routes[id] ?: return
            val staticOnly = state.flagged
            val outbox = MeshRuntime.outbox
            var changed = false
            synchronized(outbox) {
                @Suppress("UNCHECKED_CAST") val entries = outbox.n as ArrayList<MeshOutbox.Entry>
                val index = entries.indexOfFirst { it.id == id }
                // Only the first confirmation marks the outbox entry carried, and saving happens
                // outside the lock.
                if (index >= 0 && !entries[index].carried) {
                    entries[index] = entries[index].copy(carried = true, noFs = staticOnly)
                    changed = true
                }
            }
            if (changed) MeshRuntime.publishOutbox()
            MeshRuntime.updateStatus(peer, id, DeliveryState.CARRIED)
        }
    }

    @Synchronized
    fun setEnabled(value: Boolean) {
        enabled = value
        // Disabling drops everything held, not just new deposits.
        if (!value && held.isNotEmpty()) { held.clear(); save() }
    }

    fun trimRecords() {
        while (records.size > 256) {
            // Beyond 256 records, the ones with the oldest creation time are evicted first.
            val eldest = records.entries.minByOrNull { it.value.created }!!
            records.remove(eldest.key)
        }
    }

    @Synchronized
    fun reset() {
        held.clear(); relayLog.clear(); recentSends.clear(); ownPrekeys.clear(); records.clear()
        pending.clear(); lastSent.clear(); seen.clear(); seenByPeer.clear(); acks.clear(); probes.clear(); tokens.clear(); relayFlags.clear()
        transfers.clear(); seenCount = 0; sending = false; ready = false; blocked = emptySet()
        hopTable.clear(); lastAnnounce.clear(); requests.clear(); nextHop.clear()
    }
}
