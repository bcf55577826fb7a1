/*
 * Keeps the state for flooding group events across a mesh of peers: which message ids have been
 * seen, which ids each peer already knows, a bounded hold of events kept for later relay, and the
 * queues and rate windows used when sending. Events ingested locally (ingestBatch) and events
 * arriving from peers (onMessageReceived) both pass through recordSeen, then onPacketReceived for
 * the hold decision, then go out to peers through sendMessage. Payloads over 1024 bytes are
 * advertised as hash lists backed by cachePayload. broadcastQuery answers a peer's group query
 * from the hold, and sendHeaders advertises the current group snapshot. Several collections are
 * trimmed by count, age or total bytes as entries are added; reads of the transfer router's state
 * happen inside synchronized blocks on that router.
 */
package com.dalvitor.pyblock.data.mesh;

import android.os.Handler;

import app.actions.TaskLambda;
import app.dm.FilterPredicate;
import app.dm.GiftWrap;
import app.dm.NostrEvent;
import app.dm.PruneFilter;
import app.group.GroupAction;
import app.group.GroupSyncManager;
import app.vault.UiAction;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class MeshSeenStore {
    public final MeshDispatch owner;
    /**
     * Insertion-ordered map from hex message id to the second it was recorded. onMessageReceived
     * uses membership in this map to decide whether an event is new.
     */
    public final LinkedHashMap lastSeenTimes;
    /**
     * Peer id to a LinkedHashSet of hex ids the peer has sent or been sent inline, capped per peer
     * by recordPeerMessage; sendMessage skips any id already in the peer's set.
     */
    public final HashMap peerKnownIds;
    /**
     * Peer id to Long flags; getActivePeers keeps only entries whose flags pass
     * MeshCodec.hasFlagBit and whose peer is active.
     */
    public final HashMap activePeers;
    /**
     * Peer id to a map from message id to (hops, second), written when a hash list is sent to that
     * peer instead of the payload.
     */
    public final HashMap chunkMaps;
    /**
     * Message id to (payload bytes, second), bounded by entry count and total bytes in
     * cachePayload.
     */
    public final LinkedHashMap recentPayloads;
    /**
     * Events held for relay, keyed by hex id in insertion order; only onPacketReceived adds or
     * evicts entries, and it applies the age, per-group, count and byte limits.
     */
    public final LinkedHashMap<String, HeldEv> heldEvents;
    /**
     * Held id to a map from requester to the second that id was last handed to them by
     * broadcastQuery; the entry is dropped whenever its held event is evicted.
     */
    public final HashMap relayedTo;
    /**
     * Group id (bytes 68..84 of a packet) to a deque of the seconds at which an event of that
     * group was forwarded, used by onMessageReceived's forwarding limit.
     */
    public final HashMap requestTimes;
    public final HashMap spareMap;
    /**
     * Requester to a deque of query seconds used by broadcastQuery's rate limit.
     */
    public final HashMap recentQueries;
    /**
     * Written by sendHeaders: per peer, the second headers were last sent and the hashCode of the
     * snapshot sent.
     */
    public final HashMap sendStamps;
    public final HashMap sendHashes;
    /**
     * Ids whose group was missing from the sync snapshot when first seen, capped at 512; a later
     * copy of such an id that arrives with hop value 255 is processed again.
     */
    public final LinkedHashSet deferredIds;
    /**
     * Peer id to a queue of frames that sendNextQueued sends one at a time.
     */
    public final HashMap outbox;
    public final HashSet pendingSenders;
    public Set extraSet;
    public final HashMap pendingRoutes;

    public MeshSeenStore(MeshDispatch meshDispatch) {
        this.owner = meshDispatch;
        this.lastSeenTimes = new LinkedHashMap();
        this.peerKnownIds = new HashMap();
        this.activePeers = new HashMap();
        this.chunkMaps = new HashMap();
        this.recentPayloads = new LinkedHashMap();
        this.heldEvents = new LinkedHashMap();
        this.relayedTo = new HashMap();
        this.requestTimes = new HashMap();
        this.spareMap = new HashMap();
        this.recentQueries = new HashMap();
        this.sendStamps = new HashMap();
        this.sendHashes = new HashMap();
        this.deferredIds = new LinkedHashSet();
        this.outbox = new HashMap();
        this.pendingSenders = new HashSet();
        this.extraSet = J3.w_2.b;
        this.pendingRoutes = new HashMap();
    }

    /**
     * Sends nothing, and writes no stamps, when the peer is inactive or the snapshot is empty.
     * Otherwise it stamps the peer first and then sends one frame per inner list of hex group ids.
     */
    public final void sendHeaders(String peerId) {
        if (!MeshDispatch.isPeerActive(peerId)) {
            return;
        }
        Object syncSnapshot = GroupSyncManager.snapshot;
        if (((List) syncSnapshot).isEmpty()) {
            return;
        }
        this.sendStamps.put(peerId, Long.valueOf(nowSeconds()));
        this.sendHashes.put(peerId, Integer.valueOf(syncSnapshot.hashCode()));
        Iterator it = ((List) syncSnapshot).iterator();
        while (it.hasNext()) {
            List<String> list = (List) it.next();
            int[] iArr = MeshCodec.BUCKET_SIZES;
            ArrayList arrayList = new ArrayList(J3.n_2.f0(list, 10));
            for (String hex : list) {
                byte[] bytes = SecureUtils.hexToBytes(hex);
                X3.j_2.c(bytes);
                arrayList.add(bytes);
            }
            // The header carries this inner list's id count in one byte after the fixed prefix.
            byte[] header = J3.l_2.v0(new byte[]{55, 1, 3}, new byte[]{(byte) arrayList.size()});
            byte[] body = new byte[0];
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                body = J3.l_2.v0(body, (byte[]) it2.next());
            }
            MeshDispatch.dispatchToPeerDeferred(J3.l_2.v0(header, body), peerId);
        }
    }

    /**
     * Returns true at once when flags is non-null, has the 2 bit set and passes
     * MeshCodec.hasFlagBit. With the 2 bit clear, hasFlagBit must still accept flags, and then the
     * peer is allowed only while beacon mode is on and no connection is up. The router's record
     * for the peer must also pass MeshCodec2.hasFlag16, the peer must be reachable, and its stored
     * name must be trusted. A null flags value goes straight to the hasFlagBit test.
     */
    public final boolean isPeerAllowed(String peerId, Long flags) {
        int[] iArr = MeshCodec.BUCKET_SIZES;
        byte[] bArr = CourierCrypto.PREKEY_LABEL;
        if (!(flags != null && (flags.longValue() & 2) != 0) || !MeshCodec.hasFlagBit(flags)) {
            if (!MeshCodec.hasFlagBit(flags)) {
                return false;
            }
            X3.j_2.f("peerID", peerId);
            MeshRouter3 meshRouter3 = MeshRuntime.transfers;
            meshRouter3.getClass();
            if (!MeshDispatch.isBeaconEnabled() || MeshDispatch.isConnected()) {
                return false;
            }
            // The router's lastSeenTimes and peerNames are read under the router's own lock, the
            // same lock that broadcastQuery and onMessageReceived take.
            synchronized (meshRouter3) {
                Set set = MeshCodec2.requiredFields;
                String peerName;
                if (!(MeshCodec2.hasFlag16((Long) meshRouter3.lastSeenTimes.get(peerId)) && MeshDispatch.isPeerReachable(peerId)
                        && (peerName = (String) meshRouter3.peerNames.get(peerId)) != null && MeshDispatch.isPeerTrusted(peerName))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns false whenever groups debug mode is off, whatever activePeers holds; otherwise
     * reports whether getActivePeers finds at least one peer.
     */
    public final synchronized boolean hasActivePeers() {
        if (!MeshRuntime.isGroupsDebug()) {
            return false;
        }
        return !getActivePeers().isEmpty();
    }

    /**
     * Sends at most one queued frame per call. After each frame it posts a UiAction built from
     * this store and the peer id, to run 20 ms later. A missing or empty queue removes the peer
     * from pendingSenders instead. With no handler the frame is still sent, but nothing is posted
     * and the peer stays in pendingSenders.
     */
    public final void sendNextQueued(String peerId) {
        J3.k_2 queue = (J3.k_2) this.outbox.get(peerId);
        byte[] next = queue != null ? !queue.isEmpty() ? (byte[]) queue.removeFirst() : null : null;
        if (next == null) {
            this.pendingSenders.remove(peerId);
            return;
        }
        MeshDispatch.dispatchToPeerDeferred(next, peerId);
        UiAction uiAction = new UiAction(this, 17, peerId);
        Handler handler = MeshRuntime.handler;
        if (handler != null) {
            handler.postDelayed(uiAction::invoke, 20);
        }
    }

    /**
     * Drops the transient routing and sending state but leaves heldEvents and relayedTo, so held
     * events survive; reset calls this and then clears those two as well.
     */
    public final synchronized void clear() {
        this.lastSeenTimes.clear();
        this.peerKnownIds.clear();
        this.activePeers.clear();
        this.chunkMaps.clear();
        this.recentPayloads.clear();
        this.requestTimes.clear();
        this.spareMap.clear();
        this.recentQueries.clear();
        this.sendStamps.clear();
        this.sendHashes.clear();
        this.deferredIds.clear();
        this.outbox.clear();
        this.pendingSenders.clear();
        this.extraSet = J3.w_2.b;
        this.pendingRoutes.clear();
    }

    /**
     * Adds up the getSize values of all held events into a long, so the total cannot overflow int
     * even near the 1 MiB hold limit times many calls.
     */
    public final synchronized long totalHeldSize() {
        Collection values;
        Collection values2 = this.heldEvents.values();
        X3.j_2.e("<get-values>(...)", values2);
        values = values2;
        long total = 0;
        Iterator it = values.iterator();
        while (it.hasNext()) {
            HeldEv meshGroupFlood$HeldEv = (HeldEv) it.next();
            total += (long) meshGroupFlood$HeldEv.getSize();
        }
        return total;
    }

    public final synchronized int heldCount() {
        return this.heldEvents.size();
    }

    /**
     * Not synchronized itself; hasActivePeers and ingestBatch call it while holding this lock. The
     * loop leaves only through the return, once the entries run out.
     */
    public final List getActivePeers() {
        HashMap hashMap = this.activePeers;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = hashMap.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                return J3.m_2.U0((Iterable) linkedHashMap.keySet());
            }
            Map.Entry entry = (Map.Entry) it.next();
            int[] iArr = MeshCodec.BUCKET_SIZES;
            if (MeshCodec.hasFlagBit((Long) entry.getValue()) && MeshDispatch.isPeerActive((String) entry.getKey())) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Decides whether a raw event packet joins the hold and which held events to evict. It reads
     * the id from bytes 0..32, the group from 68..84 and the creation second from 64..67. The
     * decision is worked out on row copies, and heldEvents and relayedTo change only afterwards.
     * Nothing happens unless routing is enabled and groups debug mode is on.
     */
    public final void onPacketReceived(long now, byte[] data, int ttl) {
        if (MeshRuntime.routing.enabled) {
            if (MeshRuntime.isGroupsDebug()) {
                String bytesToHex = SecureUtils.bytesToHex(J3.l_2.g0(data, 0, 32));
                String bytesToHex2 = SecureUtils.bytesToHex(J3.l_2.g0(data, 68, 84));
                // Big-endian timestamp in bytes 64..67
                long createdAt = (data[64] & 0xffL) << 24 | (data[65] & 0xffL) << 16 | (data[66] & 0xffL) << 8 | 0xffL & data[67];
                // The size recorded is the whole packet length, which is what the 1 MiB budget
                // below counts.
                HoldRow incoming = new HoldRow(bytesToHex, data.length, createdAt, bytesToHex2);
                int[] iArr = MeshCodec.BUCKET_SIZES;
                LinkedHashMap linkedHashMap = this.heldEvents;
                Collection values = linkedHashMap.values();
                X3.j_2.e("<get-values>(...)", values);
                Iterable iterable = (Iterable) values;
                // Row copies let the eviction loops remove candidates freely without touching
                // heldEvents until the decision is final.
                ArrayList held = new ArrayList(J3.n_2.f0(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    HeldEv meshGroupFlood$HeldEv = (HeldEv) it.next();
                    held.add(new HoldRow(meshGroupFlood$HeldEv.getId(), meshGroupFlood$HeldEv.getSize(), meshGroupFlood$HeldEv.getAt(), meshGroupFlood$HeldEv.getG()));
                }
                J3.u_2 emptyList = J3.u_2.b;
                String incomingId = incoming.itemId;
                // Pair of (keep incoming event, ids to evict)
                I3.k_2 decision;
                decide:
                {
                    // A ttl of 255 never enters the hold and evicts nothing; onMessageReceived
                    // returns before calling here with that hop value.
                    if (ttl == 255) {
                        decision = new I3.k_2(Boolean.FALSE, emptyList);
                        break decide;
                    }
                    long incomingAt = incoming.createdAt;
                    // Rejects events created more than 259200 s (three days) before now or more
                    // than 1800 s after it. Example: with now 1,000,000, createdAt from 740,800 to
                    // 1,001,800 inclusive passes.
                    if (incomingAt < now - 259200L || incomingAt > now + 1800L) {
                        decision = new I3.k_2(Boolean.FALSE, emptyList);
                        break decide;
                    }
                    // An id that is already held leaves the hold unchanged.
                    Iterator it2 = held.iterator();
                    while (it2.hasNext()) {
                        if (X3.j_2.a(((HoldRow) it2.next()).itemId, incomingId)) {
                            decision = new I3.k_2(Boolean.FALSE, emptyList);
                            break decide;
                        }
                    }
                    // Rows whose createdAt plus 259200 is at most now are expired; their ids open
                    // the eviction list even if no limit is reached.
                    ArrayList fresh = new ArrayList();
                    for (Object entry : held) {
                        if (((HoldRow) entry).createdAt + 259200L > now) {
                            fresh.add(entry);
                        }
                    }
                    ArrayList kept = J3.m_2.f1(fresh);
                    ArrayList expired = new ArrayList();
                    for (Object entry : held) {
                        if (((HoldRow) entry).createdAt + 259200L <= now) {
                            expired.add(entry);
                        }
                    }
                    ArrayList expiredIds = new ArrayList(J3.n_2.f0(expired, 10));
                    for (Object entry : expired) {
                        expiredIds.add(((HoldRow) entry).itemId);
                    }
                    ArrayList evictedIds = J3.m_2.f1(expiredIds);
                    // The incoming row competes with held rows, so the limits below can evict it
                    // too.
                    kept.add(incoming);
                    H.a_2 comparator = I4.d_2.B(new MeshStepMapper(22), new MeshStepMapper(23));
                    // At most 64 held events per group
                    while (true) {
                        // Only rows in the incoming event's group are counted. Example: 64 held
                        // rows of that group plus the incoming one give 65, so one row of the
                        // group, chosen with the comparator, is evicted and the count is taken
                        // again.
                        String group = incoming.group;
                        int sameGroup = 0;
                        for (Object entry : kept) {
                            if (X3.j_2.a(((HoldRow) entry).group, group) && ++sameGroup < 0) {
                                Z3.a_2.c0();
                                throw null;
                            }
                        }
                        if (sameGroup <= 64) {
                            break;
                        }
                        ArrayList groupEntries = new ArrayList();
                        for (Object entry : kept) {
                            if (X3.j_2.a(((HoldRow) entry).group, group)) {
                                groupEntries.add(entry);
                            }
                        }
                        Object picked = J3.m_2.M0(groupEntries, comparator);
                        X3.j_2.c(picked);
                        HoldRow evicted = (HoldRow) picked;
                        kept.remove(evicted);
                        evictedIds.add(evicted.itemId);
                    }
                    // At most 256 held events and 1 MiB in total
                    while (true) {
                        // Evicts across all groups until at most 256 rows and at most 1,048,576
                        // bytes of packet length remain. keepIncoming then records whether the
                        // incoming id survived every eviction.
                        if (kept.size() <= 256) {
                            long totalSize = 0L;
                            for (Object entry : kept) {
                                totalSize += (long) ((HoldRow) entry).size;
                            }
                            if (totalSize <= 1048576L) {
                                boolean keepIncoming = false;
                                for (Object entry : kept) {
                                    if (X3.j_2.a(((HoldRow) entry).itemId, incomingId)) {
                                        keepIncoming = true;
                                        break;
                                    }
                                }
                                decision = new I3.k_2(Boolean.valueOf(keepIncoming), evictedIds);
                                break decide;
                            }
                        }
                        Object picked = J3.m_2.M0(kept, comparator);
                        X3.j_2.c(picked);
                        HoldRow evicted = (HoldRow) picked;
                        kept.remove(evicted);
                        evictedIds.add(evicted.itemId);
                    }
                }
                // When nothing is kept and nothing is evicted, the hold is left alone and no
                // change is notified.
                boolean keep = (Boolean) decision.b;
                List removed = (List) decision.n;
                if (!keep && removed.isEmpty()) {
                    return;
                }
                // Evicted ids also lose their relay records, so a later event held under the same
                // id starts with no relay history.
                for (String id : (List<String>) removed) {
                    linkedHashMap.remove(id);
                    this.relayedTo.remove(id);
                }
                if (keep) {
                    // The whole packet is stored as hex alongside the derived id, group, time and
                    // size.
                    String raw = SecureUtils.bytesToHex(data);
                    linkedHashMap.put(incomingId, new HeldEv(raw, incoming.itemId, incoming.group, incoming.createdAt, incoming.size));
                }
                MeshRuntime.notifyHeldChanged();
            }
        }
    }

    /**
     * Removing before putting moves a repeated id to the end of insertion order. Entries matched
     * by the PruneFilter for now are removed next. Then, while more than 64 entries remain or
     * their payloads exceed 1,048,576 bytes, the key chosen by J3.m_2.w0 over the key set is
     * removed. The loop ends at the latest when the map is empty, since an empty map totals 0
     * bytes.
     */
    public final void cachePayload(long now, String msgId, byte[] payload) {
        LinkedHashMap linkedHashMap = this.recentPayloads;
        linkedHashMap.remove(msgId);
        linkedHashMap.put(msgId, new I3.k_2(payload, Long.valueOf(now)));
        Set entrySet = linkedHashMap.entrySet();
        final PruneFilter pruneFilter = new PruneFilter(now, 26);
        entrySet.removeIf(new FilterPredicate(19, pruneFilter));
        while (true) {
            if (linkedHashMap.size() <= 64) {
                Collection values = linkedHashMap.values();
                X3.j_2.e("<get-values>(...)", values);
                Iterator it = values.iterator();
                long total = 0;
                while (it.hasNext()) {
                    total += (long) ((byte[]) ((I3.k_2) it.next()).b).length;
                }
                if (total <= 1048576) {
                    return;
                }
            }
            Set keySet = linkedHashMap.keySet();
            X3.j_2.e("<get-keys>(...)", keySet);
            linkedHashMap.remove(J3.m_2.w0(keySet));
        }
    }

    /**
     * Putting an existing key updates its second but keeps its place in insertion order. Above
     * 4352 entries, the map is rebuilt from what MeshCodec.pruneRecent returns for (id, second)
     * pairs, in the order returned.
     */
    public final void recordSeen(long now, String msgId) {
        LinkedHashMap linkedHashMap = this.lastSeenTimes;
        linkedHashMap.put(msgId, Long.valueOf(now));
        if (linkedHashMap.size() > 4352) {
            int[] iArr = MeshCodec.BUCKET_SIZES;
            Set entrySet = linkedHashMap.entrySet();
            X3.j_2.e("<get-entries>(...)", entrySet);
            Iterable iterable = (Iterable) entrySet;
            ArrayList arrayList = new ArrayList(J3.n_2.f0(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                arrayList.add(new I3.k_2(entry.getKey(), entry.getValue()));
            }
            Iterable filterRecent = MeshCodec.pruneRecent(now, arrayList);
            linkedHashMap.clear();
            Iterator it2 = filterRecent.iterator();
            while (it2.hasNext()) {
                I3.k_2 pair = (I3.k_2) it2.next();
                linkedHashMap.put(pair.b, pair.n);
            }
        }
    }

    /**
     * Creates the peer's set on first use. Adding an id that is already present changes nothing;
     * past 1024 ids one element chosen by J3.m_2.w0 is removed, bringing the set back to 1024.
     */
    public final void recordPeerMessage(String peerId, String msgId) {
        HashMap hashMap = this.peerKnownIds;
        Object obj = hashMap.get(peerId);
        if (obj == null) {
            obj = new LinkedHashSet();
            hashMap.put(peerId, obj);
        }
        LinkedHashSet linkedHashSet = (LinkedHashSet) obj;
        linkedHashSet.add(msgId);
        if (linkedHashSet.size() > 1024) {
            linkedHashSet.remove(J3.m_2.w0(linkedHashSet));
        }
    }

    /**
     * owner.getClass() throws NullPointerException when owner is null; floorDiv rounds toward
     * negative infinity rather than toward zero.
     */
    public final long nowSeconds() {
        this.owner.getClass();
        return Math.floorDiv(System.currentTimeMillis(), 1000);
    }

    /**
     * Skips ids the peer already knows. A payload of at most 1024 bytes goes out inline, with the
     * hop count as one byte after a fixed prefix, and is marked known for the peer. A larger one
     * is only advertised: its id is recorded under the peer in chunkMaps, the payload goes to
     * cachePayload, and a status hash list built from this id is sent. Example: 1024 bytes goes
     * inline; 1025 bytes takes the hash-list path and is not added to peerKnownIds here.
     */
    public final void sendMessage(String peerId, String msgId, byte[] payload, int hops, long now) {
        LinkedHashSet linkedHashSet = (LinkedHashSet) this.peerKnownIds.get(peerId);
        boolean known = false;
        if (linkedHashSet != null && linkedHashSet.contains(msgId)) {
            known = true;
        }
        if (known) {
            return;
        }
        int[] iArr = MeshCodec.BUCKET_SIZES;
        if (payload.length <= 1024) {
            recordPeerMessage(peerId, msgId);
            byte[] header = J3.l_2.v0(new byte[]{55, 1, 1}, new byte[]{(byte) hops});
            MeshDispatch.dispatchToPeerDeferred(J3.l_2.v0(header, payload), peerId);
            return;
        }
        HashMap hashMap = this.chunkMaps;
        Object obj = hashMap.get(peerId);
        if (obj == null) {
            obj = new HashMap();
            hashMap.put(peerId, obj);
        }
        ((Map) obj).put(msgId, new I3.k_2(Integer.valueOf(hops), Long.valueOf(now)));
        cachePayload(now, msgId, payload);
        byte[] hexToBytes = SecureUtils.hexToBytes(msgId);
        X3.j_2.c(hexToBytes);
        MeshDispatch.dispatchToPeerDeferred(MeshCodec.encodeStatusHashList(hops, Z3.a_2.D(hexToBytes)), peerId);
    }

    /**
     * Returns false and does nothing when groups debug mode is off. One active peer list and one
     * now value, both taken at the start, serve the whole batch.
     */
    public final synchronized boolean ingestBatch(List list) {
        int[] iArr;
        X3.j_2.f("", list);
        if (!MeshRuntime.isGroupsDebug()) {
            return false;
        }
        List activePeers = getActivePeers();
        long nowSeconds = nowSeconds();
        boolean ingested = false;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            NostrEvent nostrEvent = (NostrEvent) it.next();
            iArr = MeshCodec.BUCKET_SIZES;
            // Events whose content exceeds 21884 characters are skipped, and so are events that
            // encodeEvent rejects with MeshException.
            if (nostrEvent.content.length() <= 21884) {
                byte[] encodeEnvelope;
                try {
                    encodeEnvelope = MeshCodec.encodeEvent(nostrEvent);
                } catch (MeshException unused) {
                    continue;
                }
                // Each encoded packet is marked seen, offered to the hold with ttl 0 and sent to
                // every active peer with hops 0, so it is held even when no peer is active.
                String bytesToHex = SecureUtils.bytesToHex(J3.l_2.g0(encodeEnvelope, 0, 32));
                recordSeen(nowSeconds, bytesToHex);
                onPacketReceived(nowSeconds, encodeEnvelope, 0);
                Iterator it2 = activePeers.iterator();
                while (it2.hasNext()) {
                    sendMessage((String) it2.next(), bytesToHex, encodeEnvelope, 0, nowSeconds);
                }
                ingested = true;
            }
        }
        // Returns true only if at least one event was encoded and at least one active peer
        // existed.
        return ingested && !activePeers.isEmpty();
    }

    /**
     * Answers a peer's query for a set of groups in two independent parts. First, under the router
     * lock, it may start a router fetch for those groups. Then, if routing is enabled, it replies
     * from the hold with hash lists of matching held ids. An empty groups set skips the fetch, and
     * the reply loop then matches nothing.
     */
    public final void broadcastQuery(long now, String peerId, String requester, Set groups) {
        MeshRouter3 meshRouter3 = MeshRuntime.transfers;
        synchronized (meshRouter3) {
            MeshRuntime.INSTANCE.getClass();
            if (MeshRuntime.isGroupsDebug() && !groups.isEmpty()) {
                String lowerCase = requester.toLowerCase(Locale.ROOT);
                X3.j_2.e("toLowerCase(...)", lowerCase);
                long routerNow = meshRouter3.nowSeconds();
                // The fetch starts only when the router grants a slot to the lowercased requester.
                // The request is given the groups, a time three days before the router's clock,
                // and 64.
                if (meshRouter3.tryAcquireSlot(routerNow, lowerCase)) {
                    MeshDispatch.launchFiltered(MeshRouter3.buildRequest(5374, "", J3.m_2.U0((Iterable) groups), routerNow - 259200, 64), new TaskLambda(meshRouter3, lowerCase, peerId, groups, 2));
                }
            }
        }
        // From here on, rate windows and relay records use requester exactly as passed, while the
        // router slot above used its lowercase form.
        if (MeshRuntime.routing.enabled) {
            HashMap hashMap = this.recentQueries;
            Object obj = hashMap.get(requester);
            if (obj == null) {
                obj = new J3.k_2();
                hashMap.put(requester, obj);
            }
            J3.k_2 arrayDeque = (J3.k_2) obj;
            int[] iArr = MeshCodec.BUCKET_SIZES;
            List times = J3.m_2.d1(arrayDeque);
            int recent = 0;
            if (!times.isEmpty()) {
                Iterator it = times.iterator();
                while (it.hasNext()) {
                    // Counts only stamps under 60 s old. Example: stamps at now-10, now-30, now-50
                    // and now-59 count 4 and the query is dropped; if the last were at now-60 the
                    // count is 3 and the query passes.
                    if (now - ((Number) it.next()).longValue() < 60 && ++recent < 0) {
                        Z3.a_2.c0();
                        throw null;
                    }
                }
            }
            // At most 4 queries per requester within 60 seconds
            if (recent >= 4) {
                return;
            }
            // A dropped query records no stamp. An accepted one is stamped, and stamps are removed
            // from the front while A exceeds 8.
            arrayDeque.addLast(Long.valueOf(now));
            while (arrayDeque.A > 8) {
                arrayDeque.removeFirst();
            }
            Collection values = this.heldEvents.values();
            X3.j_2.e("<get-values>(...)", values);
            Iterable<HeldEv> iterable = (Iterable) values;
            ArrayList arrayList = new ArrayList(J3.n_2.f0(iterable, 10));
            for (HeldEv meshGroupFlood$HeldEv : iterable) {
                Map map = (HashMap) this.relayedTo.get(meshGroupFlood$HeldEv.getId());
                if (map == null) {
                    map = J3.v_2.b;
                }
                arrayList.add(new HeldItem(meshGroupFlood$HeldEv.getId(), meshGroupFlood$HeldEv.getG(), meshGroupFlood$HeldEv.getAt(), map));
            }
            int[] iArr2 = MeshCodec.BUCKET_SIZES;
            ArrayList arrayList2 = new ArrayList();
            // Held items are taken in the order set by the MeshStepMapper(24)/(25) comparator.
            // Expired items, items of groups that were not requested, and items handed to this
            // requester less than 120 s ago are skipped; at most 64 ids are picked.
            for (HeldItem heldItem : (List<HeldItem>) J3.m_2.V0(arrayList, I4.d_2.B(new MeshStepMapper(24), new MeshStepMapper(25)))) {
                if (heldItem.createdAt + 259200 <= now || !groups.contains(heldItem.group)) {
                    continue;
                }
                Long lastRelay = (Long) ((Map) heldItem.handed).get(requester);
                if (lastRelay != null && now - lastRelay.longValue() < 120) {
                    continue;
                }
                arrayList2.add(heldItem.itemId);
                if (arrayList2.size() == 64) {
                    break;
                }
            }
            if (arrayList2.isEmpty()) {
                return;
            }
            // Relay records are keyed by requester, while the hops-255 entries in chunkMaps go
            // under the peer the lists are sent to.
            HashMap hashMap2 = this.chunkMaps;
            Object obj2 = hashMap2.get(peerId);
            if (obj2 == null) {
                obj2 = new HashMap();
                hashMap2.put(peerId, obj2);
            }
            HashMap hashMap3 = (HashMap) obj2;
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                String heldId = (String) it2.next();
                Object obj3 = this.relayedTo.get(heldId);
                if (obj3 == null) {
                    obj3 = new HashMap();
                    this.relayedTo.put(heldId, obj3);
                }
                ((Map) obj3).put(requester, Long.valueOf(now));
                hashMap3.put(heldId, new I3.k_2(Integer.valueOf(255), Long.valueOf(now)));
            }
            // The picked ids are sent with hop value 255, in lists made by J3.m_2.r0 with size 32.
            Iterator chunks = J3.m_2.r0(arrayList2, 32).iterator();
            while (chunks.hasNext()) {
                List list = (List) chunks.next();
                int[] iArr3 = MeshCodec.BUCKET_SIZES;
                ArrayList arrayList3 = new ArrayList(J3.n_2.f0(list, 10));
                Iterator it3 = list.iterator();
                while (it3.hasNext()) {
                    byte[] hexToBytes = SecureUtils.hexToBytes((String) it3.next());
                    X3.j_2.c(hexToBytes);
                    arrayList3.add(hexToBytes);
                }
                MeshDispatch.dispatchToPeerDeferred(MeshCodec.encodeStatusHashList(255, arrayList3), peerId);
            }
        }
    }

    /**
     * Drops packets under 32 bytes. Otherwise it marks the id as known for the sending peer at
     * once, even if later checks reject the packet. The packet is processed further only when its
     * id is unseen, or when it arrives with hop value 255 after having been deferred.
     */
    public final void onMessageReceived(int hops, long now, String peerId, byte[] data) {
        if (data.length < 32) {
            return;
        }
        String bytesToHex = SecureUtils.bytesToHex(J3.l_2.g0(data, 0, 32));
        recordPeerMessage(peerId, bytesToHex);
        if (!this.lastSeenTimes.containsKey(bytesToHex) || (hops == 255 && this.deferredIds.contains(bytesToHex))) {
            int[] iArr = MeshCodec.BUCKET_SIZES;
            // Unless checkPacket returns "ok" with a non-null event, the packet is ignored
            // silently.
            I3.k_2 checkEnvelope = MeshCodec.checkPacket(now, data);
            if (X3.j_2.a((String) checkEnvelope.b, "ok")) {
                NostrEvent nostrEvent = (NostrEvent) checkEnvelope.n;
                if (nostrEvent == null) {
                    return;
                }
                String bytesToHex2 = SecureUtils.bytesToHex(J3.l_2.g0(data, 68, 84));
                GroupSyncManager groupSyncManager = GroupSyncManager.INSTANCE;
                // Here the event is a deferred id arriving again with hop value 255. It leaves
                // deferredIds and may be scheduled for publishing, but it is not held, fetched or
                // forwarded.
                if (this.lastSeenTimes.containsKey(bytesToHex)) {
                    this.deferredIds.remove(bytesToHex);
                    groupSyncManager.getClass();
                    if (GroupSyncManager.publishPending) {
                        GroupSyncManager.scheduleTask(new GroupAction(nostrEvent, 1));
                    }
                    return;
                }
                recordSeen(now, bytesToHex);
                // Events of groups outside the current sync snapshot are deferred
                boolean knownGroup = false;
                for (Object groupIds : (Iterable) GroupSyncManager.snapshot) {
                    if (((List) groupIds).contains(bytesToHex2)) {
                        knownGroup = true;
                        break;
                    }
                }
                // An unknown group defers the id; past 512 deferred ids, one chosen by J3.m_2.w0
                // is dropped.
                if (!knownGroup) {
                    this.deferredIds.add(bytesToHex);
                    if (this.deferredIds.size() > 512) {
                        LinkedHashSet linkedHashSet = this.deferredIds;
                        linkedHashSet.remove(J3.m_2.w0(linkedHashSet));
                    }
                }
                groupSyncManager.getClass();
                if (GroupSyncManager.publishPending) {
                    GroupSyncManager.scheduleTask(new GroupAction(nostrEvent, 1));
                }
                // A new event with hop value 255 stops after publishing, without being fetched,
                // held or forwarded.
                if (hops == 255) {
                    return;
                }
                MeshRouter3 meshRouter3 = MeshRuntime.transfers;
                synchronized (meshRouter3) {
                    long routerNow = meshRouter3.nowSeconds();
                    meshRouter3.pruneState(routerNow);
                    Set set = MeshCodec2.requiredFields;
                    boolean debugGroups = MeshRuntime.isGroupsDebug();
                    boolean fetchEnabled = meshRouter3.isOnlineReady();
                    long eventAt = nostrEvent.createdAt;
                    boolean started = meshRouter3.completedStatus.containsKey(nostrEvent.id);
                    boolean fetched = meshRouter3.seenSet.contains(nostrEvent.id);
                    List fetchTimes = J3.m_2.d1(meshRouter3.globalRequestTimes);
                    // The router fetch needs groups debug mode, an online-ready router, an id
                    // found in neither completedStatus nor seenSet, a createdAt within one hour
                    // before to 30 minutes after the router's clock, and countRecent under 100 for
                    // recent fetch stamps.
                    if (debugGroups && fetchEnabled && (hops != 255 && !fetched && !started
                            && (eventAt >= routerNow - 3600L && eventAt <= 1800L + routerNow
                            && MeshCodec2.countRecent(fetchTimes, routerNow) < 100))) {
                        meshRouter3.globalRequestTimes.addLast(Long.valueOf(routerNow));
                        meshRouter3.completedStatus.put(nostrEvent.id, new core.Pair(null, Long.valueOf(routerNow)));
                        String wrapped = GiftWrap.toJson(nostrEvent);
                        QueuedMessage pendingFetch = new QueuedMessage(nostrEvent.id, wrapped, 5374, routerNow, new ArrayList());
                        meshRouter3.pendingEvents.put(nostrEvent.id, pendingFetch);
                        MeshDispatch.startMesh();
                        // Random delay of up to 30 seconds
                        long delay = (long) (new SecureRandom().nextDouble() * 30L * 1000);
                        MeshDispatch.scheduleTask(delay, new DeferredSend(meshRouter3, pendingFetch, 0));
                    }
                }
                // The hold sees the real hop count, so forwarding and holding are decided
                // separately.
                onPacketReceived(now, data, hops);
                HashMap hashMap = this.requestTimes;
                Object obj = hashMap.get(bytesToHex2);
                if (obj == null) {
                    obj = new J3.k_2();
                    hashMap.put(bytesToHex2, obj);
                }
                J3.k_2 arrayDeque = (J3.k_2) obj;
                int[] iArr2 = MeshCodec.BUCKET_SIZES;
                long createdAt = nostrEvent.createdAt;
                List times = J3.m_2.d1(arrayDeque);
                Integer nextHops = null;
                if (hops != 255) {
                    int incremented = hops + 1;
                    // Forwarding needs hops plus one to be at most 4, createdAt no more than 3600
                    // s before now, and fewer than 60 forwards of this group in the last 60 s.
                    // Example: hops 3 forwards with 4, while hops 4 gives 5 and is not forwarded.
                    if (incremented <= 4 && createdAt >= now - 3600) {
                        int recent = 0;
                        if (!times.isEmpty()) {
                            Iterator it2 = times.iterator();
                            while (it2.hasNext()) {
                                if (now - ((Number) it2.next()).longValue() < 60 && ++recent < 0) {
                                    Z3.a_2.c0();
                                    throw null;
                                }
                            }
                        }
                        if (recent < 60) {
                            nextHops = incremented;
                        }
                    }
                }
                if (nextHops != null) {
                    int intValue = nextHops.intValue();
                    // A stamp is added only when the event is forwarded; the deque is trimmed from
                    // the front while A exceeds 60.
                    arrayDeque.addLast(Long.valueOf(now));
                    while (arrayDeque.A > 60) {
                        arrayDeque.removeFirst();
                    }
                    if (this.requestTimes.size() > 4096) {
                        this.requestTimes.keySet().retainAll((Collection) C.e.b0(bytesToHex2));
                    }
                    a4.d_2.b.getClass();
                    long delay = (long) (a4.d_2.n.g() * 190L) + 10L;
                    // The courier task carries the incremented hop count; with no handler, nothing
                    // is forwarded.
                    MeshCourierTask meshCourierTask = new MeshCourierTask(this, peerId, bytesToHex, data, intValue);
                    Handler handler = MeshRuntime.handler;
                    if (handler != null) {
                        handler.postDelayed(meshCourierTask::a, delay);
                    }
                }
            }
        }
    }

    /**
     * Both this method and clear hold this lock, so no synchronized method sees the hold cleared
     * while the rest of the state remains.
     */
    public final synchronized void reset() {
        clear();
        this.heldEvents.clear();
        this.relayedTo.clear();
    }
}
