/*
 * Drives the mesh router's timed upkeep: kinds 0 to 2 are one-off announce calls, while any other
 * kind is a maintenance tick over the router's shared maps. A tick decides whether to announce,
 * resolves duplicate links, ages out stale peers, starts rekeys and handshakes, pings and probes
 * peers, and every few ticks prunes expiry maps in the router and its handshake manager. All of
 * this state lives on the MeshRouter2 instance, and a tick ends by scheduling a fresh kind-3 task
 * on the router's clock.
 */
package com.dalvitor.pyblock.data.mesh;

import app.dm.ActionFunction;
import app.dm.PruneFilter;
import app.dm.TimeSupplier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import logging.Log2;
import session.keyset.HandshakeManager;

/**
 * Callback invoked through a(), which performs the action for its kind and returns Unit.
 */
public final class MeshMaintenanceTask implements W3.a_2 {
    /**
     * 0 and 2 only announce, 1 announces and replays queued traffic, and any other value runs the
     * full maintenance tick.
     */
    public final int kind;
    public final MeshRouter2 mesh;

    public MeshMaintenanceTask(MeshRouter2 meshRouter2, int i) {
        this.kind = i;
        this.mesh = meshRouter2;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        MeshRouter2 meshRouter2 = this.mesh;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                meshRouter2.announceSelf();
                return unit;
            case 1:
                meshRouter2.announceSelf();
                // Announcing comes before the replay, so queued traffic is sent after this node
                // has advertised itself.
                meshRouter2.replayQueued();
                return unit;
            case 2:
                meshRouter2.announceSelf();
                return unit;
            default:
                // Periodic maintenance tick; reschedules itself every 5 s while the router is started.
                MeshRouter2 meshRouter22 = this.mesh;
                // A stopped router returns without scheduling another task, which ends the chain
                // of ticks until a new kind-3 task is created.
                if (meshRouter22.started) {
                    // pendingLimit counts ticks 1 through 6 and is wrapped at the end of the tick;
                    // the modulo checks below use it to spread the heavier work over several
                    // ticks.
                    meshRouter22.pendingLimit++;
                    long currentTimeMillis = System.currentTimeMillis();
                    int countDirectPeers = this.mesh.countDirectPeers();
                    long j = currentTimeMillis - this.mesh.lastPacketAt;
                    MeshRouter2 meshRouter23 = this.mesh;
                    long j2 = currentTimeMillis - meshRouter23.lastAnnounceAt;
                    // j is time since the last packet and j2 time since the last announce; when a
                    // packet arrived within 5 s and the last announce is at least 10 s old, the
                    // router announces at once, otherwise the peer-count rules below decide.
                    if (j > 5000L || j2 < 10000L) {
                        // With no direct peers the announce gap is a flat 4 s with no jitter.
                        if (countDirectPeers == 0) {
                            if (j2 >= 4000L) {
                                meshRouter23.announceSelf();
                            }
                        } else {
                            // Announce interval: base seconds plus a uniform jitter in [-jitter, jitter).
                            boolean crowded = countDirectPeers >= 6;
                            double d = crowded ? 30.0d : 15.0d;
                            double d2 = crowded ? 8.0d : 4.0d;
                            a4.c_2 backoffPolicy = meshRouter23.backoffPolicy;
                            double d3 = -d2;
                            backoffPolicy.getClass();
                            a4.a_2 random = a4.d_2.n;
                            random.getClass();
                            if (d2 > d3) {
                                double d4 = d2 - d3;
                                double nextAfter;
                                // When the range width overflows to infinity the sample is built
                                // from two halves so the sum stays finite; otherwise it is the low
                                // end plus g() times the width.
                                if (Double.isInfinite(d4) && Math.abs(d3) <= Double.MAX_VALUE && Math.abs(d2) <= Double.MAX_VALUE) {
                                    double g = random.g();
                                    double half = (d2 / 2 - d3 / 2) * g;
                                    nextAfter = d3 + half + half;
                                } else {
                                    nextAfter = d3 + random.g() * d4;
                                }
                                // Rounding can push the sample up to the high end, so it is pulled
                                // to the largest double below it to keep the interval half-open.
                                if (nextAfter >= d2) {
                                    nextAfter = Math.nextAfter(d2, Double.NEGATIVE_INFINITY);
                                }
                                // Threshold in milliseconds: with d = 15 and a sample of -2.5 it
                                // is 12500, so an announce 12.6 s old triggers a new one.
                                if (j2 >= (long) (1000 * (d + nextAfter))) {
                                    meshRouter23.announceSelf();
                                }
                            } else {
                                throw new IllegalArgumentException(z.c_2.j(d3, d2).toString());
                            }
                        }
                    } else {
                        meshRouter23.announceSelf();
                    }
                    // Resolves links that report a pending peer id: the pending id is dropped once
                    // the link has a confirmed peerId, is no longer the link stored under its
                    // peer's id, or has been silent for over 60 s.
                    LinkedHashMap hashMap = meshRouter22.links;
                    Collection<MeshPeer2> values = hashMap.values();
                    Iterator it = J3.m_2.d1((Iterable) values).iterator();
                    while (it.hasNext()) {
                        MeshPeer2 meshPeer2 = (MeshPeer2) it.next();
                        String str = meshPeer2.pendingId;
                        if (str == null) {
                            continue;
                        }
                        if (meshPeer2.peerId != null || hashMap.get(meshPeer2.peer.id) != meshPeer2 || currentTimeMillis - meshPeer2.lastSeen > 60000L) {
                            meshPeer2.pendingId = null;
                        } else if (currentTimeMillis - meshPeer2.connectedAt <= 60000L) {
                            Collection<MeshPeer2> values2 = hashMap.values();
                            Iterator<MeshPeer2> it2 = values2.iterator();
                            Object obj;
                            while (true) {
                                if (!it2.hasNext()) {
                                    obj = null;
                                    break;
                                } else {
                                    obj = it2.next();
                                    MeshPeer2 meshPeer22 = (MeshPeer2) obj;
                                    if (meshPeer22 != meshPeer2 && Intrinsics.areEqual(meshPeer22.peerId, str)) {
                                        break;
                                    }
                                }
                            }
                            MeshPeer2 meshPeer23 = (MeshPeer2) obj;
                            if (meshPeer23 != null) {
                                int[] iArr = MeshIds.BUFFER_SIZES;
                                if (currentTimeMillis - meshPeer23.connectedAt >= 30000L) {
                                    meshRouter22.replaceLink(meshPeer23, meshPeer2, str, currentTimeMillis);
                                }
                            }
                        }
                    }
                    // Ages out known peers: a peer still flagged connected, unseen for over 8 s
                    // and carried by no link is rewritten through MeshPeer.copy$default, and the
                    // change is recorded in z2.
                    HashMap hashMap2 = meshRouter22.peers;
                    Set<Map.Entry> entrySet = hashMap2.entrySet();
                    boolean z2 = false;
                    for (Map.Entry entry : (List<Map.Entry>) J3.m_2.d1((Iterable) entrySet)) {
                        String str2 = (String) entry.getKey();
                        MeshPeer meshPeer = (MeshPeer) entry.getValue();
                        long j3 = currentTimeMillis - meshPeer.lastSeen;
                        Collection<MeshPeer2> values3 = hashMap.values();
                        boolean z3 = false;
                        if (!values3.isEmpty()) {
                            Iterator<MeshPeer2> it3 = values3.iterator();
                            while (it3.hasNext()) {
                                if (Intrinsics.areEqual(it3.next().peerId, str2)) {
                                    z3 = true;
                                    break;
                                }
                            }
                        }
                        if (meshPeer.isConnected && j3 > 8000L && !z3) {
                            hashMap2.put(str2, MeshPeer.copy$default(meshPeer, null, false, 0L, false, 111));
                            z2 = true;
                        }
                        // The map is read again so this check sees the entry just rewritten; a
                        // peer that is absent or not connected and unseen for over 60 s is dropped
                        // together with its session and deferred sync entry.
                        MeshPeer meshPeer3 = (MeshPeer) hashMap2.get(str2);
                        if ((meshPeer3 != null ? !meshPeer3.isConnected : true) && j3 > 60000L) {
                            hashMap2.remove(str2);
                            meshRouter22.sessions.removeSession(str2);
                            meshRouter22.deferredSync.remove(str2);
                            z2 = true;
                        }
                    }
                    HandshakeManager handshakeManager = meshRouter22.sessions;
                    // z2 gathers every change from the loop, so publishPeers runs at most once per
                    // tick.
                    if (z2) {
                        meshRouter22.publishPeers();
                    }
                    Set<String> keySet = hashMap2.keySet();
                    for (String str3 : (List<String>) J3.m_2.d1((Iterable) keySet)) {
                        handshakeManager.getClass();
                        // Only sessions that are established, have no entry in the handshake
                        // manager's aead map, and belong to peers not excluded are considered for
                        // rekeying.
                        PeerSession peerSession = (PeerSession) ((HashMap) handshakeManager.masterKeyUri).get(str3);
                        if (peerSession != null) {
                            if (!peerSession.isEstablished()) {
                                peerSession = null;
                            }
                            if (peerSession != null && !((HashMap) handshakeManager.aead).containsKey(str3) && !meshRouter22.isExcluded(str3)) {
                                int[] iArr = MeshIds.BUFFER_SIZES;
                                long j4 = currentTimeMillis - peerSession.sendCounter;
                                long j5 = peerSession.lastActivity;
                                Long l = (Long) meshRouter22.lastSeen.get(str3);
                                // Time since the peer was last heard from, falling back to the
                                // session's sendCounter value when lastSeen has no entry for the
                                // peer.
                                long longValue = currentTimeMillis - (l != null ? l.longValue() : peerSession.sendCounter);
                                HashMap hashMap3 = meshRouter22.lastRetry;
                                Number number = (Long) hashMap3.get(str3);
                                Long valueOf = number != null ? Long.valueOf(currentTimeMillis - number.longValue()) : null;
                                // Rekey after an hour or 1000 messages, unless recently active or retried.
                                if ((j4 >= 3600000L || j5 >= 1000L) && longValue >= 15000L && (valueOf == null || valueOf.longValue() >= 60000L)) {
                                    // The retry time is stored before the handshake is started, so
                                    // even a null result waits 60 s before another rekey attempt
                                    // for this peer.
                                    hashMap3.put(str3, Long.valueOf(currentTimeMillis));
                                    byte[] startHandshake = handshakeManager.startHandshake(str3);
                                    if (startHandshake != null) {
                                        Log2.INSTANCE.log("rekey → ".concat(f4.k_2.X0(8, str3)), null);
                                        Curve25519Key curve25519Key = meshRouter22.identity;
                                        byte[] bytes = SecureUtils.hexToBytes(str3);
                                        meshRouter22.broadcast(new MeshEnvelope(16, curve25519Key.sharedSecretHash, bytes, currentTimeMillis, startHandshake, 7), null);
                                    }
                                }
                            }
                        }
                    }
                    Set<String> keySet2 = hashMap2.keySet();
                    for (String str4 : (List<String>) J3.m_2.d1((Iterable) keySet2)) {
                        // Peers with an established session that are not yet in syncedPeers are
                        // pinged on each tick for as long as that holds.
                        if (!meshRouter22.syncedPeers.contains(str4) && handshakeManager.isEstablished(str4)) {
                            meshRouter22.pingPeer(currentTimeMillis, str4);
                        }
                    }
                    HashMap hashMap4 = meshRouter22.queuedMessages;
                    Set<Map.Entry> entrySet2 = hashMap4.entrySet();
                    for (Object obj1 : J3.m_2.d1((Iterable) entrySet2)) {
                        Map.Entry entry2 = (Map.Entry) obj1;
                        String str5 = (String) entry2.getKey();
                        Object value2 = entry2.getValue();
                        // A peer with queued messages but no established session gets a handshake
                        // started, as long as it is still in the peer map and not excluded.
                        if (!((List) value2).isEmpty() && !handshakeManager.isEstablished(str5) && hashMap2.containsKey(str5) && !meshRouter22.isExcluded(str5)) {
                            meshRouter22.initiateHandshake(str5);
                        }
                    }
                    HashMap hashMap5 = meshRouter22.queuedPackets;
                    Set<String> keySet3 = hashMap5.keySet();
                    for (String str6 : (List<String>) J3.m_2.d1((Iterable) keySet3)) {
                        handshakeManager.getClass();
                        PeerSession peerSession2 = (PeerSession) ((HashMap) handshakeManager.masterKeyUri).get(str6);
                        // A handshake this side did not initiate that is still in progress after
                        // 15 s is abandoned: its queued packets are dropped, the session is
                        // removed, and a handshake is started from this side.
                        if (peerSession2 != null && !peerSession2.initiator && peerSession2.isHandshaking() && !((HashMap) handshakeManager.aead).containsKey(str6) && currentTimeMillis - peerSession2.createdAt > 15000L) {
                            hashMap5.remove(str6);
                            handshakeManager.removeSession(str6);
                            meshRouter22.initiateHandshake(str6);
                        }
                    }
                    Collection<MeshPeer2> values4 = hashMap.values();
                    ArrayList arrayList = new ArrayList();
                    for (MeshPeer2 meshPeer24 : values4) {
                        String str7 = meshPeer24.peerId;
                        if (str7 != null) {
                            arrayList.add(str7);
                        }
                    }
                    // Each peer id carried by a link is passed to maybeProbe with the tick's
                    // timestamp.
                    for (String str8 : (List<String>) J3.m_2.t0(arrayList)) {
                        meshRouter22.maybeProbe(currentTimeMillis, str8);
                    }
                    if (meshRouter22.relayEnabled) {
                        Collection<MeshPeer2> values5 = hashMap.values();
                        ArrayList arrayList2 = new ArrayList();
                        for (MeshPeer2 meshPeer25 : values5) {
                            String str9 = meshPeer25.peerId;
                            if (str9 != null) {
                                arrayList2.add(str9);
                            }
                        }
                        // With relaying on, a sketch is sent to linked peers whose sentAt entry is
                        // at least 30 s old; peers with no sentAt entry are skipped.
                        for (String str10 : (List<String>) J3.m_2.t0(arrayList2)) {
                            Long l2 = (Long) meshRouter22.sentAt.get(str10);
                            if (l2 != null && currentTimeMillis - l2.longValue() >= 30000L) {
                                meshRouter22.sendSketch(str10);
                            }
                        }
                    }
                    // Because pendingLimit runs 1 to 6, this prune block runs on ticks 3 and 6,
                    // about every 15 s at the 5 s interval.
                    if (meshRouter22.pendingLimit % 3 == 0) {
                        meshRouter22.dedupCache.prune(currentTimeMillis);
                        MeshLimits meshLimits = meshRouter22.rateLimiter;
                        HashMap hashMap6 = meshLimits.entries;
                        Set<Map.Entry> entrySet3 = hashMap6.entrySet();
                        J3.r_2.m0((Iterable) entrySet3, new ActionFunction(currentTimeMillis, meshLimits, 2));
                        // After expired entries are pruned, a rate-limit table still over 4096
                        // entries is emptied outright so its size stays bounded.
                        if (hashMap6.size() > 4096) {
                            hashMap6.clear();
                        }
                        meshRouter22.pruneExpired(currentTimeMillis);
                        Set<Map.Entry> entrySet4 = meshRouter22.ackWaits.entrySet();
                        J3.r_2.m0((Iterable) entrySet4, new PruneFilter(currentTimeMillis, 19));
                        Set<Map.Entry> entrySet5 = meshRouter22.lastRelayAt.entrySet();
                        J3.r_2.m0((Iterable) entrySet5, new PruneFilter(currentTimeMillis, 20));
                        Set<Map.Entry> entrySet6 = meshRouter22.lastAnnounced.entrySet();
                        J3.r_2.m0((Iterable) entrySet6, new PruneFilter(currentTimeMillis, 21));
                        Set<Map.Entry> entrySet7 = meshRouter22.fragments.entries.entrySet();
                        // Fragments are pruned against a cutoff 30 s in the past instead of the
                        // current time.
                        J3.r_2.m0((Iterable) entrySet7, new PruneFilter(currentTimeMillis - 30000L, 22));
                        Set<Map.Entry> entrySet8 = meshRouter22.routeHints.entrySet();
                        J3.r_2.m0((Iterable) entrySet8, new PruneFilter(currentTimeMillis, 16));
                        J3.r_2.n0(meshRouter22.recentFrames, new PruneFilter(currentTimeMillis, 17));
                        // The handshake manager's own clock, not System.currentTimeMillis,
                        // supplies the time for its session cleanup.
                        long longValue2 = ((Number) ((TimeSupplier) handshakeManager.prefsName).invoke()).longValue();
                        HashMap hashMap7 = (HashMap) handshakeManager.masterKeyUri;
                        Set entrySet9 = hashMap7.entrySet();
                        ArrayList arrayList3 = new ArrayList();
                        // Stale keys are collected into a separate list before removal, because
                        // removing from a HashMap while iterating its entry set throws
                        // ConcurrentModificationException.
                        for (Object obj2 : (Iterable) entrySet9) {
                            Map.Entry entry3 = (Map.Entry) obj2;
                            if (((PeerSession) entry3.getValue()).isHandshaking() && longValue2 - ((PeerSession) entry3.getValue()).createdAt > 30000L) {
                                arrayList3.add(obj2);
                            }
                        }
                        ArrayList arrayList4 = new ArrayList(J3.n_2.f0(arrayList3, 10));
                        Iterator it7 = arrayList3.iterator();
                        while (it7.hasNext()) {
                            arrayList4.add((String) ((Map.Entry) it7.next()).getKey());
                        }
                        Iterator it8 = arrayList4.iterator();
                        while (it8.hasNext()) {
                            // Each removed session has clear() called on it after it leaves the
                            // map.
                            PeerSession peerSession3 = (PeerSession) hashMap7.remove((String) it8.next());
                            if (peerSession3 != null) {
                                peerSession3.clear();
                            }
                        }
                        Set<Map.Entry> entrySet10 = ((HashMap) handshakeManager.aead).entrySet();
                        J3.r_2.m0((Iterable) entrySet10, new PruneFilter(longValue2, 27));
                        Set<Map.Entry> entrySet11 = ((HashMap) handshakeManager.keysetProvider).entrySet();
                        J3.r_2.m0((Iterable) entrySet11, new PruneFilter(longValue2, 28));
                        HashMap[] maps = new HashMap[2];
                        HandshakeManager handshakeManager2 = (HandshakeManager) handshakeManager.keysetHandle;
                        // The nested manager under keysetHandle is pruned against its own clock:
                        // its keysetName and prefsName maps with ExpiryFilter mode 0 and its
                        // masterKeyUri map with mode 1.
                        long longValue3 = ((Number) ((TimeSupplier) handshakeManager2.clock).invoke()).longValue();
                        maps[0] = (HashMap) handshakeManager2.keysetName;
                        maps[1] = (HashMap) handshakeManager2.prefsName;
                        for (HashMap hashMap8 : (List<HashMap>) Z3.a_2.E(maps)) {
                            Set<Map.Entry> entrySet12 = hashMap8.entrySet();
                            J3.r_2.m0((Iterable) entrySet12, new ExpiryFilter(handshakeManager2, longValue3, 0));
                        }
                        Set<Map.Entry> entrySet13 = ((HashMap) handshakeManager2.masterKeyUri).entrySet();
                        J3.r_2.m0((Iterable) entrySet13, new ExpiryFilter(handshakeManager2, longValue3, 1));
                        // Queued messages, queued packets, requestedPeers and verifiedPeers are
                        // then filtered by KeyMatchFilter against the router.
                        Set<String> keySet4 = hashMap4.keySet();
                        J3.r_2.q0((Iterable) keySet4, new KeyMatchFilter(meshRouter22, 0));
                        Set<String> keySet5 = hashMap5.keySet();
                        J3.r_2.q0((Iterable) keySet5, new KeyMatchFilter(meshRouter22, 1));
                        J3.r_2.q0(meshRouter22.requestedPeers, new KeyMatchFilter(meshRouter22, 2));
                        J3.r_2.q0(meshRouter22.verifiedPeers, new KeyMatchFilter(meshRouter22, 3));
                    }
                    // Odd counter values 1, 3 and 5 replay queued traffic, so a replay happens
                    // every other tick.
                    if (meshRouter22.pendingLimit % 2 == 1) {
                        meshRouter22.replayQueued();
                    }
                    // The reset comes after both modulo checks, so 6 still triggers pruning before
                    // the counter wraps to 0 and the next tick sees 1.
                    if (meshRouter22.pendingLimit >= 6) {
                        meshRouter22.pendingLimit = 0;
                    }
                    MeshMaintenanceTask meshMaintenanceTask = new MeshMaintenanceTask(meshRouter22, 3);
                    // The returned handle is stored in pendingTask, replacing the one for the tick
                    // now finishing.
                    meshRouter22.pendingTask = meshRouter22.clock.schedule(5000L, meshMaintenanceTask);
                    return unit;
                }
                return unit;
        }
    }
}
