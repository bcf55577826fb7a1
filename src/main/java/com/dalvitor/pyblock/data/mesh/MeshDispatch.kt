/*
 * Moves outbound bytes onto the mesh handler thread and takes inbound mesh traffic: packets, peer
 * capability flags, header-sync replies, deep-link strings, courier messages, group invites and
 * private messages. Each handler passes its input to one of the shared MeshRuntime parts and holds
 * that part's lock while it does so. Most inbound handlers first return early when SpaceRegistry
 * reports a restricted mode or the peer is blocked. Several handlers apply per-peer sliding-window
 * rate limits, and the timestamps for these live on the runtime objects. Capability flags from
 * updatePeerState fan out bit by bit to routing, delivery tracking, header sync and transfers.
 * Deep links are parsed into typed payloads and passed to MeshRelay on its coroutine scope.
 */
package com.dalvitor.pyblock.data.mesh

import android.os.Looper
import app.canary.SpaceRegistry
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.chain.ChainClock
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.payment.PaymentUris
import links.LinkVerdict
import app.actions.TaskLambda
import text.AppStrings
import util.Lists
import java.net.URLDecoder

/**
 * Holds no fields of its own; all mutable state it reads or writes lives on MeshRuntime,
 * ChainClock, PeerSignals and the other objects it calls.
 */
object MeshDispatch {

    /**
     * Wraps the bytes in a DispatchTask with third argument 0 and hands it to runOnMeshThread;
     * sendBytesToPeer differs only in passing 1.
     */
    @JvmStatic
    fun sendTypedToPeer(data: ByteArray, peerId: String) {
        MeshRuntime.runOnMeshThread(DispatchTask(peerId, data, 0))
    }

    @JvmStatic
    fun sendBytesToPeer(data: ByteArray, peerId: String) {
        MeshRuntime.runOnMeshThread(DispatchTask(peerId, data, 1))
    }

    /**
     * Drops the data without error when there is no handler. When the caller is already on the
     * handler's looper, the data goes straight to sendWhenOpen, and a null meshNode drops it.
     * Otherwise a DispatchTask with argument 0 is posted and run on the handler thread.
     */
    @JvmStatic
    fun dispatchToPeerNow(data: ByteArray, peerId: String) {
        val h = MeshRuntime.handler ?: return
        if (Looper.myLooper() == h.looper) {
            MeshRuntime.meshNode?.sendWhenOpen(data, peerId)
            return
        }
        h.post { DispatchTask(peerId, data, 0).a() }
    }

    /**
     * Same routing as dispatchToPeerNow, but the posted task gets argument 1; on the handler's own
     * looper both methods take the identical sendWhenOpen path, so the argument has no effect
     * there.
     */
    @JvmStatic
    fun dispatchToPeerDeferred(data: ByteArray, peerId: String) {
        val h = MeshRuntime.handler ?: return
        if (Looper.myLooper() == h.looper) {
            MeshRuntime.meshNode?.sendWhenOpen(data, peerId)
            return
        }
        h.post { DispatchTask(peerId, data, 1).a() }
    }

    /**
     * Holding ChainClock.lock keeps ensureLoaded and the index read consistent with each other.
     * Height 975750 maps to index 6. Heights below the offset, or past the loaded list, return
     * null. The returned array is a copy, so callers cannot alter the stored block bytes.
     */
    @JvmStatic
    fun getStoredBlock(height: Long): ByteArray? {
        synchronized(ChainClock.lock) {
            ChainClock.ensureLoaded()
            // Stored blocks start at height 975744.
            val idx = height - 975744
            if (idx < 0 || idx >= ChainClock.blocks.size) return null
            return ChainClock.blocks[idx.toInt()].bytes.copyOf()
        }
    }

    /**
     * For group id "abc" this returns "groupKey-abc". The prefix differs from previousGroupKey, so
     * the current and previous keys of one group never share a name.
     */
    @JvmStatic
    fun groupKey(groupId: String): String = "groupKey-$groupId"

    @JvmStatic
    fun previousGroupKey(groupId: String): String = "groupKeyPrev-$groupId"

    /**
     * Requires a 16-byte id, between 1 and 16 members, and a non-null creator.
     */
    @JvmStatic
    fun isValidGroup(group: MeshGroup): Boolean =
        group.groupID.size == 16 && group.members.isNotEmpty() &&
            group.members.size <= 16 && group.creator != null

    /**
     * The comparison with true treats a null flow value as disabled.
     */
    @JvmStatic
    fun isRelayEnabled(): Boolean =
        MeshRuntime.bridgeEnabled.value == true && !SpaceRegistry.isRestricted() && !MeshRuntime.wiped

    @JvmStatic
    fun startMesh() = MeshHelpers.startMesh()
    @JvmStatic
    fun stopMesh() = MeshHelpers.stopMesh()

    /**
     * The as? cast and the null-safe chain yield false when there is no session, no service, or a
     * state of another type.
     */
    @JvmStatic
    fun isConnected(): Boolean = (MeshRuntime.groupSession?.service?.stateFlow?.value as? app.dm.NostrUiState)?.connected ?: false
    /**
     * Same gating as isRelayEnabled, but driven by bridgeFetchEnabled.
     */
    @JvmStatic
    fun isBeaconEnabled(): Boolean =
        MeshRuntime.bridgeFetchEnabled.value == true && !SpaceRegistry.isRestricted() && !MeshRuntime.wiped

    /**
     * Scans the keys of MeshRuntime.blocked with a case-insensitive match, so the cost is linear
     * in the map size. Every key is cast to String. isKnownFingerprint runs the identical scan.
     */
    @JvmStatic
    fun isKnownPeer(peerId: String): Boolean {
        return (MeshRuntime.blocked.value as Map<*, *>).keys.any { (it as String).equals(peerId, ignoreCase = true) }
    }

    @JvmStatic
    fun isKnownFingerprint(fingerprint: String): Boolean {
        return (MeshRuntime.blocked.value as Map<*, *>).keys.any { (it as String).equals(fingerprint, ignoreCase = true) }
    }

    /**
     * All three peer-link checks below call isLinked; a missing meshNode counts as not linked.
     */
    @JvmStatic
    fun isPeerReachable(peerId: String): Boolean {
        return MeshRuntime.meshNode?.isLinked(peerId) == true
    }

    @JvmStatic
    fun isPeerLinked(peerId: String): Boolean {
        return MeshRuntime.meshNode?.isLinked(peerId) == true
    }

    @JvmStatic
    fun isPeerActive(peerId: String): Boolean {
        return MeshRuntime.meshNode?.isLinked(peerId) == true
    }

    /**
     * Matches contact keys case-insensitively against the peer id.
     */
    @JvmStatic
    fun isPeerTrusted(peerId: String): Boolean {
        val k = MeshContactStore.contactsState.value as Map<String, *>
        return k.keys.any { it.equals(peerId, ignoreCase = true) }
    }

    /**
     * Does nothing unless groups debug is on and the peer is linked. The whole pass runs under the
     * deliveryTracker lock, so chunkMaps and spareMap change together. Each chunk is keyed by the
     * hex of its first 32 bytes; a shorter id makes copyOfRange throw.
     */
    @JvmStatic
    fun relayChunks(peerId: String, mac: String, chunkIds: List<ByteArray>) {
        val inventory = MeshRuntime.deliveryTracker
        synchronized(inventory) {
            if (!MeshRuntime.isGroupsDebug() || !isPeerActive(peerId)) return
            val ts = inventory.nowSeconds()
            val known = inventory.chunkMaps.getOrPut(peerId) { HashMap<String, Pair<Int, Long>>() } as HashMap<String, Pair<Int, Long>>
            val accepted = ArrayList<String>()
            for (chunkId in chunkIds) {
                val key = SecureUtils.bytesToHex(chunkId.copyOfRange(0, 32))
                val seen = inventory.spareMap.getOrPut(key) { HashMap<String, Long>() } as HashMap<String, Long>
                val last = seen[mac]
                // The same sender may offer a chunk again only after 120 seconds.
                if (last != null && ts - last < 120L) continue
                // Records the offer time per sender mac, caches the payload, and marks the key for
                // this peer with status 255 and the current time.
                seen[mac] = ts
                inventory.cachePayload(ts, key, chunkId)
                known[key] = 255 to ts
                accepted += key
            }
            // Once more than 1024 keys are tracked, everything except the keys accepted in this
            // call is discarded.
            if (inventory.spareMap.size > 1024) inventory.spareMap.keys.retainAll(accepted.toSet())
            // Accepted keys go out in batches of 32; for example, 70 keys become three payloads of
            // 32, 32 and 6. The keys are decoded back from the hex made above, and each payload is
            // sent through the deferred dispatch path.
            for (chunk in accepted.chunked(32)) {
                val payload = MeshCodec.encodeStatusHashList(255, chunk.map { SecureUtils.hexToBytes(it)!! })
                dispatchToPeerDeferred(payload, peerId)
            }
        }
    }

    /**
     * Checks run in this order: restricted mode, blocked peer, blocked lowercase mac, then link
     * state. All later work happens under the transfers lock.
     */
    fun handleIncomingPacket(peerId: String, mac: String, payload: ByteArray) {
        if (SpaceRegistry.isRestricted()) return
        if (MeshRuntime.isBlocked(peerId)) return
        synchronized(MeshRuntime.transfers) {
            val fp = mac.lowercase()
            if (isKnownPeer(fp) || !isPeerReachable(peerId)) return
            val now = MeshRuntime.transfers.nowSeconds()
            @Suppress("UNCHECKED_CAST") val rateWindow = MeshRuntime.transfers.peerLinks.getOrPut(peerId) { ArrayDeque<Long>() } as ArrayDeque<Long>
            // At most 60 packets per peer within 60 seconds.
            val recent = rateWindow.count { now - it < 60 }
            // A dropped packet is not added to the window. With 60 entries inside the last minute,
            // packets keep being refused until the oldest entries age past 60 seconds. The deque
            // is trimmed to 60 entries.
            if (recent >= 60) return
            rateWindow.addLast(now)
            while (rateWindow.size > 60) rateWindow.removeFirst()

            // Undecodable payloads are ignored. Each other message type goes to its handler on
            // transfers, with the lowercase mac passed where one is needed.
            when (val msg = MeshCodec2.decodeMessage(payload)) {
                null -> Unit
                is PostEvent -> MeshRuntime.transfers.onIncomingEvent(peerId, fp, msg, now)
                is PostResult -> MeshRuntime.transfers.handleResponse(peerId, msg)
                is FetchResult -> {
                    // A fetch is started only when tryAcquireSlot grants a slot for this mac.
                    // launchFiltered throws when appCtx is null, and that exception would leave
                    // this handler with the lock released.
                    if (MeshRuntime.transfers.tryAcquireSlot(now, fp)) {
                        launchFiltered(
                            MeshRouter3.buildRequest(1059, "", msg.keys, msg.since, 50),
                            TaskLambda(MeshRuntime.transfers, fp, msg, peerId),
                        )
                    }
                }
                is FetchedEvent -> MeshRuntime.transfers.handleReceipt(peerId, msg)
            }
        }
    }

    /**
     * Each flag word is applied in turn to capabilities, routing, delivery tracking, header sync
     * and transfers. Each stage takes only its own component's lock, and routing.onPeerFlags runs
     * last, outside any lock taken here.
     */
    fun updatePeerState(flags: Long, peerId: String, mac: String) {
        if (SpaceRegistry.isRestricted()) return

        // The capabilities map is keyed by the mac exactly as given, not lowercased, and is
        // rewritten only when the flags for that mac change.
        val prev = (MeshRuntime.mutableCapabilities.value as Map<*, *>)[mac]
        if (prev == null || prev != flags) {
            MeshRuntime.mutableCapabilities.update { @Suppress("UNCHECKED_CAST") (it as Map<String, Long>) + (mac to flags) }
        }

        // Routing state is touched only for peers whose noise public key is known.
        val keyInfo = (MeshRuntime.meshNode?.peers?.get(peerId) as MeshPeer?)?.noisePublicKey
        if (keyInfo != null) {
            synchronized(MeshRuntime.routing) {
                val keyMac = mac.lowercase()
                val existing = MeshRuntime.routing.records[keyMac]
                // Bit 4 sets mail and bit 2 sets relay; for example, flags 6 set both. A record is
                // rewritten, saved, and the mesh stopped only when it is new or its mail flag or
                // hex key differs.
                val newMail = (flags and 4L) != 0L
                if (existing == null || existing.mail != newMail || existing.static != SecureUtils.bytesToHex(keyInfo)) {
                    MeshRuntime.routing.records[keyMac] = (existing ?: MeshCourier.Record(
                        static = SecureUtils.bytesToHex(keyInfo),
                    )).copy(static = SecureUtils.bytesToHex(keyInfo), mail = newMail)
                    MeshRuntime.routing.save()
                    stopMesh()
                }
                val newRelay = (flags and 2L) != 0L
                val oldRelay = MeshRuntime.routing.relayFlags[peerId] == true
                MeshRuntime.routing.relayFlags[peerId] = newRelay
                // onRelayCapable fires only on a change from not relay-capable to relay-capable.
                if (newRelay && !oldRelay) {
                    MeshRuntime.routing.onRelayCapable(peerId)
                }
            }
        }

        synchronized(MeshRuntime.deliveryTracker) {
            // wasBusy is computed from the stored flags before they are overwritten, so the later
            // check can detect a change from not allowed to allowed.
            val wasBusy = MeshRuntime.deliveryTracker.isPeerAllowed(peerId, MeshRuntime.deliveryTracker.activePeers[peerId] as Long?)
            MeshRuntime.deliveryTracker.activePeers[peerId] = flags
            // When the flag bit is absent, the peer's known ids and queued outbox are dropped.
            if (!MeshCodec.hasFlagBit(flags)) {
                MeshRuntime.deliveryTracker.peerKnownIds.remove(peerId)
                MeshRuntime.deliveryTracker.outbox.remove(peerId)
            }
            if (MeshRuntime.deliveryTracker.isPeerAllowed(peerId, flags) && !wasBusy && MeshRuntime.isGroupsDebug()) {
                MeshRuntime.deliveryTracker.sendHeaders(peerId)
            }
        }

        // syncWithChain runs before the peer state is read. sendBlocks is called on every flag
        // update while bit 0x20 stays set and the peer is linked, not only when the bit first
        // appears.
        synchronized(MeshRuntime.headerSync) {
            MeshRuntime.headerSync.syncWithChain()
            val state = @Suppress("UNCHECKED_CAST") (MeshRuntime.headerSync.peers as HashMap<String, PeerSyncState>).getOrPut(peerId) { PeerSyncState() }
            state.active = (flags and 0x20L) != 0L

            // Start syncing with a linked peer as soon as it announces support.
            if (state.active && isPeerLinked(peerId)) {
                MeshRuntime.headerSync.sendBlocks(peerId, state)
            }
        }

        synchronized(MeshRuntime.transfers) {
            // The previous flags are read before being replaced, so wasVerified reflects the last
            // update.
            val wasVerified = MeshCodec2.hasFlag16(MeshRuntime.transfers.lastSeenTimes[peerId] as Long?)
            MeshRuntime.transfers.lastSeenTimes[peerId] = flags
            MeshRuntime.transfers.peerNames[peerId] = mac.lowercase()
            if (MeshCodec2.hasFlag16(flags) && !wasVerified) {
                startMesh()
                MeshRuntime.transfers.dispatchToPeers(setOf(peerId))
            }
            if (MeshCodec2.hasFlag16(flags)) {
                // The loop works on a copy of the values, so retransmit can change outgoingEvents
                // while the loop runs. Only WrapRecords whose status equals this peer id are
                // resent.
                for (item in MeshRuntime.transfers.outgoingEvents.values.toList()) {
                    if (item is WrapRecord && item.status == peerId) MeshRuntime.transfers.retransmit(item, item.retries)
                }
            }
            // Losing the flag also restarts the mesh, but no dispatch or retransmit follows.
            if (!MeshCodec2.hasFlag16(flags) && wasVerified) {
                startMesh()
            }
        }

        MeshRuntime.routing.onPeerFlags(flags, peerId, mac)
    }

    /**
     * Replies are handled only from linked, unblocked peers, under the headerSync lock. now is in
     * whole seconds, and the log line shows the first four characters of the peer id.
     */
    fun handleRelayPacket(peerId: String, mac: String, payload: ByteArray) {
        if (SpaceRegistry.isRestricted()) return
        if (MeshRuntime.isBlocked(peerId)) return
        synchronized(MeshRuntime.headerSync) {
            if (!isPeerLinked(peerId)) return
            MeshRuntime.headerSync.syncWithChain()
            val now = System.currentTimeMillis().floorDiv(1000L)
            val state = @Suppress("UNCHECKED_CAST") (MeshRuntime.headerSync.peers as HashMap<String, PeerSyncState>).getOrPut(peerId) { PeerSyncState() }
            val msg = MeshCodec2.decodeReply(payload) ?: return
            MeshRuntime.headerSync.addLog("${msg.javaClass.simpleName} from ${peerId.take(4)} best=${MeshRuntime.headerSync.height()}")

            when (msg) {
                is ChainTip -> {
                    // The tip height is updated only once the peer's retryAfter time has passed,
                    // but the next block request is attempted either way.
                    if (now >= state.retryAfter) state.tipHeight = msg.height
                    MeshRuntime.headerSync.requestNextBlocks(peerId, state, now)
                }
                is GetRequest -> {
                    // At most 6 header requests per peer within 60 seconds.
                    val recent = state.requestTimes.count { now - it < 60 }
                    if (recent >= 6) return
                    state.requestTimes.addLast(now)
                    while (state.requestTimes.size > 6) state.requestTimes.removeFirst()

                    val tip = MeshRuntime.headerSync.height()
                    // from must lie between the stored-block offset and the local tip, and count
                    // is clamped to the blocks available. With tip 976000, from 975990 and count
                    // 50, 11 headers are returned.
                    val still = msg.from in 975744 .. tip
                    val count = if (still) (msg.count.toLong()).coerceAtMost(tip - msg.from + 1L).toInt() else 0
                    if (count <= 0) return
                    val headers = (0 until count).mapNotNull {
                        val hash = MeshRuntime.headerSync.blockAt(msg.from + it)
                        // This return exits handleRelayPacket itself, so a single missing block
                        // cancels the whole reply.
                        hash ?: return
                    }
                    val reply = MeshCodec2.encodeBatch(msg.from, ArrayList(headers))
                    sendBytesToPeer(reply, peerId)
                }
                is MeshTimedList -> MeshRuntime.headerSync.handleHeaders(peerId, state, msg, now)
            }
        }
    }

    /**
     * Links starting with "pyblock:receipt?" take a strict hand parser. Every other link is
     * checked against the txrelay, txack, addr and payreq prefixes and then vetted for version
     * before a typed payload is built.
     */
    @JvmStatic
    fun parseDeepLink(peerId: String, link: String) {
        if (MeshRuntime.isBlocked(peerId)) return
        if (SpaceRegistry.isRestricted()) return
        val msg: MeshPayload? = if (link.startsWith("pyblock:receipt?")) {
            run receipt@{
                val params = HashMap<String, String>()
                // Receipt values are not URL-decoded, a later duplicate key replaces an earlier
                // one, and any part without '=' rejects the link. This includes an empty query,
                // which splits into one empty part.
                for (p in link.removePrefix("pyblock:receipt?").split('&')) {
                    val idx = p.indexOf('=')
                    if (idx < 0) return@receipt null
                    params[p.substring(0, idx)] = p.substring(idx + 1)
                }
                val v = params["v"]
                // Only a missing or empty v is accepted for receipts.
                if (v != null && v != "") return@receipt null
                val r = params["id"]?.takeIf { it.length == 64 && it.all { c -> MeshLinks.isHexChar(c) } }
                    ?: return@receipt null
                when (params["st"]) {
                    "seen" -> Receipt(r, "seen", null)
                    "conf" -> {
                        val text = params["h"]
                        // The confirmation height must have 1 to 10 digits with no leading zero
                        // and be at most 1000000000. So "12" gives 12, while "012" and
                        // "1000000001" are rejected.
                        if (text == null || text.isEmpty() || text.length > 10 || text[0] == '0') return@receipt null
                        if (!text.all { c -> c in '0'..'9' }) return@receipt null
                        val o = text.toLong()
                        if (o > 1000000000L) null else Receipt(r, "conf", o)
                    }
                    else -> null
                }
            }
        } else {
            run link@{
                val (kind, query) = when {
                    link.startsWith("pyblock:txrelay?") -> "pyblock:txrelay?" to link.removePrefix("pyblock:txrelay?")
                    link.startsWith("pyblock:txack?") -> "pyblock:txack?" to link.removePrefix("pyblock:txack?")
                    link.startsWith("pyblock:addr?") -> "pyblock:addr?" to link.removePrefix("pyblock:addr?")
                    link.startsWith("pyblock:payreq?") -> "pyblock:payreq?" to link.removePrefix("pyblock:payreq?")
                    else -> return@link null
                }
                // Every non-empty part must be key=value with a new key and a decodable value.
                val params = HashMap<String, String>()
                for (part in query.split('&')) {
                    if (part.isEmpty()) continue
                    val idx = part.indexOf('=')
                    if (idx <= 0) return@link null
                    val key = part.substring(0, idx)
                    if (params.containsKey(key)) return@link null
                    // URLDecoder turns '+' into a space and throws on a malformed % escape;
                    // runCatching turns that failure into a rejected link.
                    val value = runCatching { URLDecoder.decode(part.substring(idx + 1), "UTF-8") }.getOrNull()
                        ?: return@link null
                    params[key] = value
                }

                val verdict = if (!link.startsWith("pyblock:")) {
                    LinkVerdict.IGNORE
                } else {
                    val q = link.indexOf('?')
                    if (q < 0) {
                        LinkVerdict.IGNORE
                    } else {
                        // The scheme is the text between the 8-character "pyblock:" prefix and
                        // '?', for example "txrelay".
                        val scheme = link.substring(8, q)
                        if (!PaymentUris.RESERVED_KEYS.contains(scheme)) {
                            LinkVerdict.IGNORE
                        } else {
                            // The raw query is parsed again by PaymentUris. Any repeated field
                            // name gives IGNORE.
                            val pairs = PaymentUris.parseQuery(link.substring(q + 1)).map { it as I3.k_2 }
                            val names = pairs.map { it.b }
                            if (names.size != names.toSet().size) {
                                LinkVerdict.IGNORE
                            } else {
                                val fields = pairs.associate { it.b to it.n }
                                val version = fields["v"]
                                // Version 1 is accepted unless it has a field with an empty name.
                                // Version 2 is decided by its c field. Any other or missing v is
                                // ignored.
                                if (version == "1") {
                                    if (fields.containsKey("")) {
                                        LinkVerdict.IGNORE
                                    } else {
                                        val chain = ""
                                        if (chain != "") {
                                            if (scheme == "txrelay") LinkVerdict.WRONG_CHAIN else LinkVerdict.IGNORE
                                        } else {
                                            LinkVerdict.ACCEPT
                                        }
                                    }
                                } else if (version == "2") {
                                    val chain = fields["c"]?.takeIf { it == "" || it == "" }
                                    if (chain == null) {
                                        LinkVerdict.IGNORE
                                    } else if (chain != "") {
                                        if (scheme == "txrelay") LinkVerdict.WRONG_CHAIN else LinkVerdict.IGNORE
                                    } else {
                                        LinkVerdict.ACCEPT
                                    }
                                } else {
                                    LinkVerdict.IGNORE
                                }
                            }
                        }
                    }
                }

                when (verdict) {
                    LinkVerdict.ACCEPT -> when (kind) {
                        "pyblock:payreq?" -> {
                            // The request id is lowercased and must be exactly 16 hex characters.
                            // cancel=1 returns before the address, amount and expiry are checked.
                            val id = params["id"]?.lowercase()
                                ?.takeIf { it.length == 16 && it.all { c -> MeshLinks.isHexChar(c) } }
                                ?: return@link null
                            if (params["cancel"] == "1") return@link PayReqCancel(id)
                            val address = params["a"]
                                ?.takeIf { it.length in 14..90 && it.all { c -> c.isLetterOrDigit() } }
                                ?: return@link null
                            val amount = params["amt"]?.toLongOrNull() ?: return@link null
                            val expires = params["exp"]?.toLongOrNull() ?: return@link null
                            // The label is cut to 32 characters and the memo to 80; amt and exp
                            // must both parse as Long.
                            val label = (params["n"] ?: "").take(32)
                            val memo = (params["memo"] ?: "").take(80)
                            PaymentRequest(id, address, amount, label, memo, expires)
                        }
                        "pyblock:txack?" -> {
                            val txid = params["id"]?.lowercase()?.takeIf { MeshLinks.isHash64(it) } ?: return@link null
                            val status = params["status"]?.takeIf { MeshLinks.STATUSES.contains(it) }
                                ?: return@link null
                            val reason = (params["reason"] ?: "").take(120)
                            var hopCount: Int? = null
                            if (link.startsWith("pyblock:txack?")) {
                                // The hop count is read from the raw, undecoded query at the first
                                // part starting with "hops=". It must be one or two digits from 1
                                // to 7, so "hops=3" gives 3, while "hops=0" and "hops=08" leave it
                                // null.
                                val hopsPart = link.removePrefix("pyblock:txack?").split('&')
                                    .firstOrNull { it.startsWith("hops=") }
                                if (hopsPart != null) {
                                    val digits = hopsPart.removePrefix("hops=")
                                    if (digits.isNotEmpty() && digits.length <= 2 && digits.all { c -> c in '0'..'9' }) {
                                        val parsed = digits.toInt()
                                        if (parsed in 1..7) hopCount = parsed
                                    }
                                }
                            }
                            TxAck(hopCount, txid, status, reason)
                        }
                        "pyblock:txrelay?" -> {
                            val txid = params["id"]?.lowercase()?.takeIf { MeshLinks.isHash64(it) } ?: return@link null
                            // The transaction hex is lowercased and must have an even length
                            // between 2 and 200000 characters.
                            val hex = params["hex"]?.lowercase()?.takeIf {
                                it.length > 0 && it.length % 2 == 0 && it.length <= 200000 &&
                                    it.all { c -> MeshLinks.isHexChar(c) }
                            } ?: return@link null
                            var hops = 0
                            val hopsText = params["hop"]
                            if (hopsText != null) {
                                val parsed = hopsText.toIntOrNull()
                                // A missing hop gives 0, and a plain digit string from 0 to 6
                                // gives its value. Anything else gives -1, for example "7", or
                                // "+3", which parses but fails the digit check.
                                hops = if (parsed != null && hopsText.all { c -> c.isDigit() } && parsed >= 0 && parsed < 7) {
                                    parsed
                                } else {
                                    -1
                                }
                            }
                            TxRelay(txid, hex, hops)
                        }
                        else -> {
                            // Exactly one of req or res must be present; a response also needs a
                            // valid address.
                            val request = params["req"]
                            val response = params["res"]
                            if (request != null && response == null) {
                                if (MeshLinks.isShortHexId(request)) AddressRequest(request) else null
                            } else if (response != null && request == null) {
                                val address = params["a"]
                                    ?.takeIf { it.length in 14..90 && it.all { c -> c.isLetterOrDigit() } }
                                    ?: return@link null
                                if (MeshLinks.isShortHexId(response)) AddressResponse(response, address) else null
                            } else {
                                null
                            }
                        }
                    }
                    LinkVerdict.WRONG_CHAIN -> {
                        // The c value is passed on as given, or as an empty string when absent.
                        val txid = params["id"]?.lowercase()?.takeIf { MeshLinks.isHash64(it) } ?: return@link null
                        WrongChain(txid, params["c"] ?: "")
                    }
                    LinkVerdict.IGNORE -> null
                }
            }
        }
        if (msg != null) {
            // MeshRelay.handle runs later on its own scope, so this method returns before the
            // payload is handled.
            MeshRelay.scope.launch { MeshRelay.handle(peerId, msg) }
        }
    }

    /**
     * Runs under the routing lock and drops messages from blocked lowercase macs. Each remaining
     * message type goes to one routing call.
     */
    fun handleMessage(peerId: String, mac: String, msgIn: MeshCodec3) {
        if (SpaceRegistry.isRestricted()) return
        if (MeshRuntime.isBlocked(peerId)) return
        synchronized(MeshRuntime.routing) {
            val keyMac = mac.lowercase()
            if (isKnownFingerprint(keyMac)) return
            when (msgIn) {
                is SealedItem -> MeshRuntime.routing.handleIncoming(peerId, keyMac, msgIn.body)
                is CourierPayloadMessage -> MeshRuntime.routing.markCarried(keyMac, msgIn)
                is AskMessage -> MeshRuntime.routing.forward(peerId, keyMac, msgIn.hints as ArrayList<Int>)
                is SealedReply -> MeshRuntime.routing.receiveDirect(msgIn.body, peerId)
                is GotAck -> MeshRuntime.routing.releaseAcked(msgIn.ackSecret)
            }
        }
    }

    /**
     * All invite handling runs under the groups lock. An invite for a group already stored is
     * delegated whole to groups.handleGroupInvite, with none of the creator or membership checks
     * below.
     */
    fun handleGroupInvite(peerId: String, mac: String, frame: ByteArray) {
        val groups = MeshRuntime.getGroups()
        synchronized(groups.lock) {
            val inv = MeshCodec3.parseGroupInvite(frame) ?: return
            val groupId = inv.groupId

            if (groups.groupStore.findGroup(SecureUtils.bytesToHex(groupId)) != null) {
                groups.handleGroupInvite(mac, null, frame)
                return
            }
            // A new group's invite must come from its creator's mac (a case-sensitive match) and
            // pass isValid. It must also list the local fingerprint with a signing key equal to
            // this device's identity public key.
            if (mac != inv.creatorFingerprint) return
            if (!inv.isValid()) return
            val member = (inv.members as List<GroupMember>).firstOrNull { it.fingerprint == groups.localFingerprint() } ?: return
            if (!member.signingKey.contentEquals(MeshRuntime.identity.publicKey)) return

            val now = groups.clock.a() as Long
            val groupIdHex = SecureUtils.bytesToHex(groupId)

            // Invites older than a day are dropped.
            val valid = (groups.pendingInvites.value as List<PendingInvite>).filter { now - it.at <= 86400000L }
            // Expired invites are removed only when this list is rewritten below.
            val existing = valid.firstOrNull { it.groupIdHex == groupIdHex }

            // An invite replaces a pending one for the same group only when its created value is
            // newer than the stored epoch.
            if (existing == null || existing.epoch < inv.created) {
                val tentative = MeshGroup(SecureUtils.bytesToHex(groupId), inv.name, inv.created, inv.members as List<GroupMember>, inv.creatorFingerprint)
                val creatorName = tentative.creator?.nickname ?: "?"
                val invite = PendingInvite(
                    groupIdHex, inv.name, creatorName,
                    inv.creatorFingerprint, inv.created, inv.members.size,
                    now, frame, mac,
                )
                // At most 8 invites are kept. With 8 already pending, adding a ninth drops the
                // oldest.
                val updated = (valid.filter { it.groupIdHex != groupIdHex } + invite).takeLast(8)
                groups.pendingInvites.value = updated
            }
        }
    }

    /**
     * The nickname is recorded even when the message turns out to be a duplicate. Duplicates are
     * detected by message id within that peer's thread only.
     */
    fun onMessageReceived(peerId: String, frame: MeshMessage) {
        if (MeshRuntime.isBlocked(peerId)) return
        MeshRuntime.nicknames[peerId] = frame.senderNickname
        val thread = (MeshRuntime.privateMessages.value as Map<String, List<PrivateItem>>)[peerId]
        if (thread != null && thread.any { it.message.id == frame.id }) return

        MeshRuntime.addPrivateMessage(peerId, PrivateItem(frame, DeliveryState.DELIVERED))

        // A message for the open conversation is marked read at once; any other adds the peer to
        // the unread set.
        if (MeshRuntime.openPeer == peerId) {
            MeshRuntime.markRead(peerId)
        } else {
            MeshRuntime.unreadPeers.update { (it as Set<String>) + peerId }
        }
        // A notification is shown only in the background and only when an app context is
        // available.
        if (!MeshRuntime.inForeground) {
            val ctx = MeshRuntime.appCtx
            if (ctx != null) {
                MeshCodec3.showNotice(ctx, AppStrings.get(R.string.notif_private_message), 1296388944)
            }
        }
    }

    /**
     * Hop count and RSSI are updated independently, each through an atomic update of
     * PeerSignals.state.
     */
    fun updatePeerMetrics(peerId: String, hops: Int?, rssi: Int?) {
        if (hops != null) {
            val now = System.currentTimeMillis()
            PeerSignals.state.update { current ->
                val metrics = current[peerId] ?: ReachInfo(peerId)
                val existing = metrics.hops
                // A recent smaller value is kept for up to 60 seconds.
                val updated = if (existing != null && existing < hops && now - metrics.hopsAt < 60000L) {
                    ReachInfo(metrics.peerID, metrics.rssi, metrics.rssiAt, metrics.hops, metrics.hopsAt, now)
                } else {
                    ReachInfo(metrics.peerID, metrics.rssi, metrics.rssiAt, hops, now, now)
                }
                current + (peerId to updated)
            }
        }

        if (rssi != null) {
            val now = System.currentTimeMillis()
            // Only readings from -127 to -1 are used; zero and positive values are ignored.
            if (rssi < 0 && rssi >= -127) {
                PeerSignals.state.update { current ->
                    val metrics = current[peerId] ?: ReachInfo(peerId)
                    val base = if (now - metrics.rssiAt < 30000L) metrics.rssi else null
                    // Exponential smoothing with factor 0.3; readings older than 30 seconds are discarded.
                    val average = if (base != null) (rssi - base) * 0.3 + base else rssi.toDouble()
                    current + (peerId to ReachInfo(metrics.peerID, average, now, metrics.hops, metrics.hopsAt, now))
                }
            }
        }
    }

    @JvmStatic
    fun getPeers(): List<String> {
        // Returns an empty list when there is no mesh node, even if the peers flow still holds
        // entries.
        if (MeshRuntime.meshNode == null) return emptyList()
        return (MeshRuntime.peers.value as List<MeshPeer>).map { it.peerId }
    }

    @JvmStatic
    fun scheduleTask(delayMs: Long, task: () -> Unit) {
        // Without a handler, the task is dropped and never run.
        val h = MeshRuntime.handler ?: return
        h.postDelayed({ task() }, delayMs)
    }

    /**
     * Throws when appCtx is not set. Otherwise the fetch and its callback run on
     * MeshRuntime.scope, after this method returns.
     */
    @JvmStatic
    fun launchFiltered(filter: String, callback: Function1<*, *>) {
        val ctx = MeshRuntime.appCtx
            ?: throw UninitializedPropertyAccessException("lateinit property appCtx has not been initialized")
        MeshRuntime.scope.launch { MeshRuntime.fetchFiltered(ctx, filter, callback) }
    }

}
