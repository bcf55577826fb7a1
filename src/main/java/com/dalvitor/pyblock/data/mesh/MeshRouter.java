/*
 * Routes outgoing kind 1059 Nostr events through mesh peers, and answers the same protocol when
 * peers ask this node to relay. An outgoing event lives as a PacketEnvelope in sessions.
 * routeSession hands it to a peer that recently proved it can reach envelope.sender, or else sends
 * probe frames; onResponse records the proofs and resumes sending through sendEvent. On the
 * relaying side, acceptProof answers probes whose unmasked key belongs to a contact, and
 * handleRequest rate-limits, validates and de-duplicates incoming events before passing them to
 * the group publisher. onAck closes or reroutes sessions, putPeer and removePeer react to peer
 * changes, and all timed maps use the seconds clock from now().
 */
package com.dalvitor.pyblock.data.mesh;

import app.canary.SpaceRegistry;
import core.ProofResult;
import app.mnemonic.KeyMaterial;
import holder.Quad;
import app.dm.ActionRunner;
import app.dm.ChatOps;
import app.dm.FilterPredicate;
import app.dm.MeshPublisher;
import app.dm.MultiLambda;
import app.dm.NostrEvent;
import app.dm.ChatViewModel;
import app.dm.PruneFilter;
import app.dm.TaskRunnable;
import app.vault.UiAction;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MeshRouter {
    /**
     * Incremented by resetSessions and resetAll, and captured by each AckOrReactAction that
     * handleRequest creates, so a queued publish result carries the generation it started in.
     */
    public int generation;
    /**
     * Counts event IDs newly added to seenEvents by recordSeen; recording an ID again does not
     * count. Only resetAll zeroes it.
     */
    public int insertions;
    public int clearCount;
    public final MeshHelpers host;
    /**
     * Maps a peer ID to a long that is tested with ReceiptStatus.isFlagSet. hasLivePeer only
     * counts peers whose flag is set, and putPeer calls MeshHelpers.stopMesh when the flag flips.
     */
    public final HashMap activePeers;
    /**
     * Maps a peer ID to its nick, lower-cased with Locale.ROOT. putPeer treats a different stored
     * name as a rename and drops that peer's proofs.
     */
    public final HashMap peerNames;
    public final HashMap extra;
    public final HashMap cache;
    /**
     * Id counter shared by probe frames and event frames. It starts at a random value below
     * 1,000,000, wraps modulo 2^32 and skips 0, so every id handed out lies between 1 and
     * 4294967295.
     */
    public long sequence;
    /**
     * Maps a peer ID to (recipient key hex → seconds when that peer answered a probe for it).
     * routeSession treats entries younger than 1800 seconds as proof that the peer can deliver.
     */
    public final HashMap proofTimes;
    /**
     * Maps a peer ID to (recipient key → seconds when a probe to that peer left pendingProbes
     * through onProbeReply). A later valid answer in onResponse erases the entry, and routeSession
     * passes the map into each Peer.
     */
    public final HashMap recentPeers;
    /**
     * Maps a probe id to its PendingProbe while the probe awaits an answer. Entries leave through
     * onResponse, onProbeReply, removePeer or a reset.
     */
    public final HashMap pendingProbes;
    /**
     * Holds probes moved out of pendingProbes by onProbeReply or removePeer. onResponse still
     * accepts a matching answer for 600 seconds. The map is capped at 256 by evicting the entry
     * with the smallest time.
     */
    public final HashMap pendingReplies;
    /**
     * Maps an event frame id to the WrappedMessage that sendEvent sent, so onAck can resolve an
     * acknowledgement after its session is gone. Capped at 256 by evicting the oldest timestamp.
     */
    public final HashMap sentEvents;
    /**
     * Peer IDs that putPeer last saw while MeshHelpers.isPeerConnected was false. Leaving the set
     * on reconnect makes putPeer call removePeer to reroute.
     */
    public final HashSet nonCorrespondents;
    /**
     * Maps wrapId to PacketEnvelope in insertion order. Methods compare the stored value by
     * identity, so a stale envelope whose wrapId was reused is neither routed nor closed.
     */
    public final LinkedHashMap sessions;
    /**
     * Maps an event ID to the second it was last recorded, capped at 4096 entries. Because the map
     * keeps insertion order, recording an ID again updates its time without moving its position.
     */
    public final LinkedHashMap seenEvents;
    /**
     * Maps a peer ID to (hex of our own public key → seconds) for keys that acceptProof matched
     * for that peer. handleRequest relays only events whose single p tag names such a key proven
     * within the last 1800 seconds.
     */
    public final HashMap provenKeys;
    /**
     * Holds per-peer timestamps of probe requests, for acceptProof's limit of 16.
     */
    public final HashMap requestTimes;
    /**
     * Holds per-peer entries created as (seconds, byte length) for relayed events, for
     * handleRequest's per-minute limits.
     */
    public final HashMap byteWindows;
    /**
     * Event IDs that handleRequest answers with status 0. The map is pruned against the current
     * time before each lookup.
     */
    public final LinkedHashMap recentIds;
    /**
     * Maps an event ID to the (peer, request id) pairs waiting on one publish attempt, so repeated
     * requests for the same event start only one attempt.
     */
    public final HashMap pendingByTag;

    public MeshRouter(MeshHelpers host) {
        this.host = host;
        this.activePeers = new HashMap();
        this.peerNames = new HashMap();
        this.extra = new HashMap();
        this.cache = new HashMap();
        this.sequence = (long) (Math.random() * 1000000.0);
        this.proofTimes = new HashMap();
        this.recentPeers = new HashMap();
        this.pendingProbes = new HashMap();
        this.pendingReplies = new HashMap();
        this.sentEvents = new HashMap();
        this.nonCorrespondents = new HashSet();
        this.sessions = new LinkedHashMap();
        this.seenEvents = new LinkedHashMap();
        this.provenKeys = new HashMap();
        this.requestTimes = new HashMap();
        this.byteWindows = new HashMap();
        this.recentIds = new LinkedHashMap();
        this.pendingByTag = new HashMap();
    }

    /**
     * Answers a probe from peerID. After the sync gate and the rate limit, it needs the peer's
     * session hash, then tries the selected local secrets. Each secret gives a shared key with the
     * ephemeral key, an HMAC mask that reveals the prober's claimed key, and a second shared key
     * with that claimed key. A secret matches only when the claimed key is a valid contact key and
     * the derived aesKey equals the tag. The first match is stored in provenKeys and answered with
     * a type 2 header plus the chain key; any failure returns silently.
     */
    public final void acceptProof(String peerID, ProbeOffer offer, long now) {
        if (!MeshRuntime.canSync()) {
            return;
        }
        HashMap hashMap = this.requestTimes;
        Object obj = hashMap.get(peerID);
        if (obj == null) {
            obj = new J3.k_2();
            hashMap.put(peerID, obj);
        }
        J3.k_2 timestamps = (J3.k_2) obj;
        // At most 16 proof requests per peer within the rate window
        if (ReceiptStatus.countRecent(J3.m_2.d1(timestamps), now) >= 16) {
            return;
        }
        // The request is counted before any validation, so malformed or unmatched probes also use
        // up the allowance.
        timestamps.addLast(now);
        // Timestamps are appended at the back, so trimming from the front drops the oldest ones.
        while (timestamps.A > 16) {
            timestamps.removeFirst();
        }
        MeshRouter2 node = MeshRuntime.meshNode;
        // Without a session hash for the peer, no keys can be derived, so the probe goes
        // unanswered.
        byte[] peerKey = node != null ? node.sessions.getSessionHash(peerID) : null;
        if (peerKey == null) {
            return;
        }
        List secretKeys = MeshHelpers.listPeers();
        byte[] ephemeralKey = offer.ephemeralKey;
        byte[] prover = MeshRuntime.INSTANCE.loadIdentity().publicKey;
        // Contact check applied after unmasking. With no group session, no unmasked key counts as
        // a contact, so nothing can be proven.
        W3.c_2 isCorrespondent = pubkey -> MeshRuntime.groupSession != null && MeshRuntime.groupSession.service.isContact((String) pubkey);
        byte[] maskedKey = offer.maskedKey;
        byte[] tag = offer.tag;
        ProofResult result = null;
        // Shape checks come first: an invalid ephemeral key, a masked key other than 32 bytes or a
        // tag other than 16 bytes leaves result null.
        if (ReceiptStatus.isValidPublicKey(ephemeralKey) && maskedKey.length == 32 && tag.length == 16) {
            for (byte[] secret : (List<byte[]>) J3.m_2.X0(secretKeys, 4)) {
                byte[] shared = ReceiptStatus.tweakPublicKey(secret, ephemeralKey);
                // A secret that cannot be combined with the ephemeral key is skipped, and the next
                // one is tried.
                if (shared == null) {
                    continue;
                }
                byte[] bytes = "pyblock-mesh-dmwrap-who-v1".getBytes(StandardCharsets.UTF_8);
                byte[] mask = ReceiptStatus.hmacSha256(shared, J3.l_2.v0(bytes, ephemeralKey));
                // Unmask the sender's public key
                byte[] senderKey = new byte[32];
                // XOR with the first 32 bytes of the 32-byte HMAC-SHA256 output recovers the key
                // the prober masked.
                for (int i = 0; i < 32; i++) {
                    senderKey[i] = (byte) (maskedKey[i] ^ mask[i]);
                }
                if (ReceiptStatus.isValidPublicKey(senderKey) && (Boolean) isCorrespondent.g(SecureUtils.bytesToHex(senderKey))) {
                    byte[] shared2 = ReceiptStatus.tweakPublicKey(secret, senderKey);
                    if (shared2 == null) {
                        continue;
                    }
                    KeyMaterial keys = ReceiptStatus.deriveSessionKeys(offer.id, shared, shared2, ephemeralKey, peerKey, prover);
                    // Constant-time comparison that ties the match to the offer id, both shared
                    // keys, the ephemeral key, the peer's session hash and our identity key.
                    if (MessageDigest.isEqual(keys.aesKey, tag)) {
                        byte[] ownPublicKey;
                        try {
                            // If derivePublicKey throws, this secret yields no result and the loop
                            // goes on to the next one.
                            ownPublicKey = ReceiptStatus.derivePublicKey(secret);
                        } catch (Throwable t) {
                            ownPublicKey = null;
                        }
                        if (ownPublicKey != null) {
                            result = new ProofResult(keys.chain, ownPublicKey, senderKey);
                            break;
                        }
                    }
                }
            }
        }
        if (result == null) {
            return;
        }
        HashMap proven = this.provenKeys;
        Object obj2 = proven.get(peerID);
        if (obj2 == null) {
            obj2 = new HashMap();
            proven.put(peerID, obj2);
        }
        ((Map) obj2).put(SecureUtils.bytesToHex(result.ownPublicKey), now);
        // The reply carries the chain key; the prober compares the payload with the expected value
        // stored in its PendingProbe.
        MeshHelpers.sendTo(J3.l_2.v0(ReceiptStatus.buildHeader(2, offer.id), result.replyKey), peerID);
    }

    /**
     * Forgets routing state tied to a peer. Its in-flight probes move to pendingReplies so a late
     * answer still counts. Sessions labelled with the peer are freed and may try it again. Every
     * unlabelled session, not only the freed ones, is then routed again.
     */
    public final void removePeer(String peerID) {
        this.recentPeers.remove(peerID);
        Iterator iterator = this.pendingProbes.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (((PendingProbe) entry.getValue()).peerID.equals(peerID)) {
                // Moving the probe rather than dropping it keeps a matching response valid for 600
                // seconds in onResponse.
                this.pendingReplies.put(entry.getKey(), entry.getValue());
                iterator.remove();
            }
        }
        // Each pass removes the entry with the smallest time; on a tie the first one iterated
        // goes. With 258 entries, two passes run.
        while (this.pendingReplies.size() > 256) {
            Iterator it = this.pendingReplies.entrySet().iterator();
            Object next = it.hasNext() ? it.next() : null;
            if (it.hasNext()) {
                long j = ((PendingProbe) ((Map.Entry) next).getValue()).time;
                do {
                    Object next2 = it.next();
                    long j2 = ((PendingProbe) ((Map.Entry) next2).getValue()).time;
                    if (j > j2) {
                        next = next2;
                        j = j2;
                    }
                } while (it.hasNext());
            }
            Map.Entry entry2 = (Map.Entry) next;
            this.pendingReplies.remove(entry2.getKey());
        }
        for (Object obj : J3.m_2.d1((Iterable) this.sessions.values())) {
            PacketEnvelope envelope = (PacketEnvelope) obj;
            if (Objects.equals(envelope.label, peerID)) {
                envelope.label = null;
                // Removing the peer from seenIds lets routeSession choose it again for this
                // envelope.
                envelope.seenIds.remove(peerID);
            }
            if (envelope.label == null) {
                routeSession(envelope);
            }
        }
        String str = (String) this.peerNames.get(peerID);
        // When syncing is allowed and the departing peer's recorded name no longer matches any
        // peer, a SyncTask is scheduled.
        if (MeshRuntime.canSync() && str != null && !MeshHelpers.hasPeerNamed(str)) {
            MeshHelpers.runDelayed(0L, new SyncTask(this, 0));
        }
    }

    /**
     * True only when syncing is allowed and at least one active peer both has its flag set and is
     * connected. An empty activePeers map gives false.
     */
    public final synchronized boolean hasLivePeer() {
        if (MeshRuntime.canSync()) {
            if (!this.activePeers.isEmpty()) {
                for (Object obj : this.activePeers.entrySet()) {
                    Map.Entry entry = (Map.Entry) obj;
                    String str = (String) entry.getKey();
                    long longValue = ((Number) entry.getValue()).longValue();
                    if (!ReceiptStatus.isFlagSet(longValue)) {
                        continue;
                    }
                    if (!MeshHelpers.isPeerConnected(str)) {
                        continue;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Acts only if this envelope is still the one stored for its wrapId, so a second close of the
     * same envelope does nothing. The recipients and the success flag go to a KeyRecord scheduled
     * with zero delay rather than called inline.
     */
    public final void closeSession(PacketEnvelope envelope, boolean success) {
        LinkedHashMap linkedHashMap = this.sessions;
        String str = envelope.wrapId;
        if (linkedHashMap.get(str) != envelope) {
            return;
        }
        linkedHashMap.remove(str);
        List copyOf = J3.m_2.d1(envelope.recipients);
        MeshHelpers.runDelayed(0L, new KeyRecord(copyOf, success, 1));
    }

    /**
     * Matches an acknowledgement to the session currently sent to peerID with that frame id.
     * Without such a session, only status 0 is used: it resolves through sentEvents if the frame
     * went to the same peer less than 600 seconds ago. It then records the wrap as seen and closes
     * a surviving session, or schedules a UiAction if the wrap was not seen before. With a
     * session, status 0 closes it as delivered, and any other status frees it for another peer.
     */
    public final void onAck(String peerID, Got ack) {
        LinkedHashMap linkedHashMap = this.sessions;
        PacketEnvelope envelope2 = null;
        for (Object obj : linkedHashMap.values()) {
            PacketEnvelope envelope = (PacketEnvelope) obj;
            if (Objects.equals(envelope.label, peerID) && envelope.timestamp == ack.requestId) {
                envelope2 = envelope;
                break;
            }
        }
        HashMap hashMap = this.sentEvents;
        int status = ack.status;
        if (envelope2 == null) {
            if (status == 0) {
                WrappedMessage sent = (WrappedMessage) hashMap.get(ack.requestId);
                if (sent != null && sent.peer.equals(peerID) && now() - sent.timestamp < 600L) {
                    hashMap.remove(Long.valueOf(ack.requestId));
                    String str = sent.wrapId;
                    // Read before recordSeen inserts the ID, so the UiAction is scheduled only the
                    // first time this wrap is confirmed.
                    boolean containsKey = this.seenEvents.containsKey(str);
                    recordSeen(str);
                    PacketEnvelope envelope3 = (PacketEnvelope) linkedHashMap.get(str);
                    if (envelope3 != null) {
                        closeSession(envelope3, true);
                    } else if (!containsKey) {
                        MeshHelpers.runDelayed(0L, new UiAction(this, 14, sent));
                    }
                    MeshHelpers.stopMesh();
                }
            }
            return;
        }
        if (status == 0) {
            hashMap.remove(Long.valueOf(ack.requestId));
            recordSeen(envelope2.wrapId);
            closeSession(envelope2, true);
            MeshHelpers.stopMesh();
            return;
        }
        // Example: the first status 2 from peer P drops P's proof for envelope.sender and removes
        // P from seenIds, so P may be probed and tried again. A second status 2 from P finds P
        // already in relayedIds, so P stays in seenIds and routing moves on.
        if (status == 2 && envelope2.relayedIds.add(peerID)) {
            HashMap hashMap3 = (HashMap) this.proofTimes.get(peerID);
            if (hashMap3 != null) {
                hashMap3.remove(envelope2.sender);
            }
            envelope2.seenIds.remove(peerID);
        }
        // Clearing the label marks the session idle before rerouting; seenIds still excludes the
        // peers already tried.
        envelope2.label = null;
        routeSession(envelope2);
    }

    /**
     * Stamps an event ID with the current second. insertions rises only for IDs not yet present,
     * and the map is trimmed back to 4096 entries on every call.
     */
    public final void recordSeen(String eventID) {
        LinkedHashMap linkedHashMap = this.seenEvents;
        if (!linkedHashMap.containsKey(eventID)) {
            this.insertions++;
        }
        linkedHashMap.put(eventID, now());
        while (linkedHashMap.size() > 4096) {
            linkedHashMap.remove(J3.m_2.w0((Iterable) linkedHashMap.keySet()));
        }
    }

    /**
     * Returns whole seconds since the epoch, rounded down. host.getClass() throws
     * NullPointerException if host is null.
     */
    public final long now() {
        this.host.getClass();
        return Math.floorDiv(System.currentTimeMillis(), 1000L);
    }

    /**
     * Updates a peer's flag value and name and decides whether its routes must be rebuilt. A name
     * change, compared lower-cased, wipes its proofs. A disconnected peer is noted in
     * nonCorrespondents and loses its proofs on first notice. For a connected peer with the flag
     * set, removePeer reroutes when the flag just turned on, the value is unchanged, the peer just
     * reconnected or the name changed. A value with the flag clear only stops the mesh if the flag
     * was set before.
     */
    public final synchronized void putPeer(long expiry, String peerID, String nick) {
        Long l = (Long) this.activePeers.get(peerID);
        // Tests the previous value; a first sighting passes null.
        boolean isFlagSet = ReceiptStatus.isFlagSet(l);
        String lowerCase = nick.toLowerCase(Locale.ROOT);
        boolean z;
        // A first sighting has no stored name, so it never counts as a rename.
        if (this.peerNames.get(peerID) != null && !Objects.equals(this.peerNames.get(peerID), lowerCase)) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            this.proofTimes.remove(peerID);
            this.recentPeers.remove(peerID);
            this.provenKeys.remove(peerID);
        }
        this.activePeers.put(peerID, expiry);
        this.peerNames.put(peerID, lowerCase);
        if (!MeshHelpers.isPeerConnected(peerID)) {
            // add returns true only on the change to disconnected, so proofs are wiped once per
            // disconnection.
            if (this.nonCorrespondents.add(peerID)) {
                this.proofTimes.remove(peerID);
                this.provenKeys.remove(peerID);
            }
            if (isFlagSet != ReceiptStatus.isFlagSet(Long.valueOf(expiry))) {
                MeshHelpers.stopMesh();
            }
            return;
        }
        boolean remove = this.nonCorrespondents.remove(peerID);
        if (!ReceiptStatus.isFlagSet(expiry)) {
            if (isFlagSet) {
                MeshHelpers.stopMesh();
            }
            return;
        }
        if (!isFlagSet) {
            MeshHelpers.stopMesh();
        }
        // Example: re-announcing the identical value with the flag set reroutes. A different value
        // that also has the flag set, from a connected peer with an unchanged name, does not.
        if (!isFlagSet || l != null && l.longValue() == expiry || remove || z) {
            removePeer(peerID);
        }
    }

    /**
     * Moves a still-pending probe to pendingReplies and records in recentPeers when it left; an
     * unknown id is ignored. Once no other in-flight probe targets the same recipient, the idle
     * sessions for that recipient are routed again, so they can try another peer or close.
     */
    public final void onProbeReply(long requestIdBytes) {
        PendingProbe pendingProbe = (PendingProbe) this.pendingProbes.remove(Long.valueOf(requestIdBytes));
        if (pendingProbe == null) {
            return;
        }
        Object obj = this.recentPeers.get(pendingProbe.peerID);
        if (obj == null) {
            obj = new HashMap();
            this.recentPeers.put(pendingProbe.peerID, obj);
        }
        String recipient = pendingProbe.recipient;
        ((Map) obj).put(recipient, now());
        // Same 256 cap as in removePeer, applied once because only one entry was added.
        this.pendingReplies.put(requestIdBytes, pendingProbe);
        if (this.pendingReplies.size() > 256) {
            Iterator it2 = this.pendingReplies.entrySet().iterator();
            Object next = it2.hasNext() ? it2.next() : null;
            if (next != null && it2.hasNext()) {
                long j = ((PendingProbe) ((Map.Entry) next).getValue()).time;
                do {
                    Object next2 = it2.next();
                    long j2 = ((PendingProbe) ((Map.Entry) next2).getValue()).time;
                    if (j > j2) {
                        next = next2;
                        j = j2;
                    }
                } while (it2.hasNext());
            }
            Map.Entry entry2 = (Map.Entry) next;
            this.pendingReplies.remove(entry2.getKey());
        }
        // Another probe for the same recipient is still running
        Collection values = this.pendingProbes.values();
        if (!values.isEmpty()) {
            for (Object probe : values) {
                if (Objects.equals(((PendingProbe) probe).recipient, recipient)) {
                    return;
                }
            }
        }
        for (Object obj2 : J3.m_2.d1((Iterable) this.sessions.values())) {
            PacketEnvelope session = (PacketEnvelope) obj2;
            if (Objects.equals(session.sender, recipient) && session.label == null) {
                routeSession(session);
            }
        }
    }

    /**
     * Frames the envelope's JSON as a type 3 message to peerID and marks the session as in flight
     * with that peer. An empty payload, or one over 60000 bytes, closes the session as failed.
     */
    public final void sendEvent(PacketEnvelope envelope, String peerID, long now) {
        if ((this.sequence = this.sequence + 1L & 0xFFFFFFFFL) == 0L) {
            this.sequence = 1L;
        }
        long j2 = this.sequence;
        String str = envelope.json;
        byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;
        byte[] bArr;
        if (length == 0 || bytes.length > 60000) {
            bArr = null;
        } else {
            // Header, two length bytes and payload, padded to a multiple of 2048 bytes
            bArr = new byte[((bytes.length + 8 + 2048) / 2048) * 2048];
            J3.l_2.d0(0, 0, 0, 12, ReceiptStatus.buildHeader(3, j2), bArr);
            // The length goes big-endian into bytes 7 and 8, so it must stay below 65536; the
            // 60000 cap keeps it there.
            bArr[7] = (byte) (bytes.length >>> 8);
            bArr[8] = (byte) bytes.length;
            J3.l_2.d0(9, 0, 0, 12, bytes, bArr);
        }
        if (bArr == null) {
            closeSession(envelope, false);
            return;
        }
        envelope.label = peerID;
        // envelope.timestamp gets the id as parsed back from the encoded frame; onAck matches
        // acknowledgements against this value.
        MeshCodec3 message2 = ReceiptStatus.parseFrame(bArr);
        envelope.timestamp = ((WrapEvent) message2).requestId;
        // seenIds keeps routeSession from choosing this peer again for the envelope, unless
        // removePeer or a status 2 ack removes it.
        envelope.seenIds.add(peerID);
        HashMap hashMap = this.sentEvents;
        hashMap.put(envelope.timestamp, new WrappedMessage(peerID, envelope.wrapId, envelope.json, now));
        if (hashMap.size() > 256) {
            Iterator it = hashMap.entrySet().iterator();
            Object next = it.hasNext() ? it.next() : null;
            if (next != null && it.hasNext()) {
                long j3 = ((WrappedMessage) ((Map.Entry) next).getValue()).timestamp;
                do {
                    Object next2 = it.next();
                    long j4 = ((WrappedMessage) ((Map.Entry) next2).getValue()).timestamp;
                    if (j3 > j4) {
                        next = next2;
                        j3 = j4;
                    }
                } while (it.hasNext());
            }
            Map.Entry entry2 = (Map.Entry) next;
            hashMap.remove(entry2.getKey());
        }
        MeshHelpers.sendTo(bArr, peerID);
        long j5 = envelope.timestamp;
        // The delayed MeshJob receives this exact frame id and peer, which identifies this
        // attempt.
        MeshHelpers.runDelayed(60050L, new MeshJob(this, envelope, j5, peerID, 0));
    }

    /**
     * Picks the next step for a session still stored under its wrapId. For each active peer it
     * builds a Peer from connection state, flag, name check, proof times, recentPeers entries and
     * the recipients of in-flight probes. It keeps peers whose direct and dmWrap are true and
     * blocked false, and prefers those with a proof for envelope.sender younger than 1800 seconds;
     * without any, it probes the other kept peers. The session closes as failed unless it was sent
     * or a probe for envelope.sender is pending.
     */
    public final void routeSession(PacketEnvelope envelope) {
        if (this.sessions.get(envelope.wrapId) != envelope) {
            return;
        }
        long now = now();
        LinkedHashMap pendingByPeer = new LinkedHashMap();
        // Groups the recipients of every in-flight probe by the peer being probed.
        for (Object obj : this.pendingProbes.values()) {
            PendingProbe probe = (PendingProbe) obj;
            Object list0 = pendingByPeer.get(probe.peerID);
            if (list0 == null) {
                list0 = new ArrayList();
                pendingByPeer.put(probe.peerID, list0);
            }
            ((List) list0).add(probe.recipient);
        }
        ArrayList list = new ArrayList(this.activePeers.size());
        for (Object obj : this.activePeers.entrySet()) {
            Map.Entry entry = (Map.Entry) obj;
            String pubkey = (String) entry.getKey();
            long expiry = ((Number) entry.getValue()).longValue();
            boolean connected = MeshHelpers.isPeerConnected(pubkey);
            boolean alive = ReceiptStatus.isFlagSet(expiry);
            String str = (String) this.peerNames.get(pubkey);
            // A peer with no recorded name passes the name check.
            boolean hasName = str != null ? MeshHelpers.hasPeerNamed(str) : true;
            HashMap hashMap = (HashMap) this.proofTimes.get(pubkey);
            Map proofs = hashMap != null ? (Map) hashMap : (Map) J3.v_2.b;
            HashMap hashMap2 = (HashMap) this.recentPeers.get(pubkey);
            Map recently = hashMap2 != null ? (Map) hashMap2 : (Map) J3.v_2.b;
            List list2 = (List) pendingByPeer.get(pubkey);
            Set pending = list2 != null ? (Set) J3.m_2.i1(list2) : (Set) J3.w_2.b;
            list.add(new Peer(pubkey, connected, alive, hasName, proofs, recently, pending));
        }
        String str2 = envelope.sender;
        ArrayList arrayList = new ArrayList();
        for (Object element : list) {
            Peer peer = (Peer) element;
            if (peer.direct && peer.dmWrap && !peer.blocked) {
                arrayList.add(element);
            }
        }
        // Peers that recently proved they can reach the recipient
        ArrayList arrayList2 = new ArrayList();
        for (Object element2 : arrayList) {
            Number number = (Long) ((Map) ((Peer) element2).proven).get(str2);
            if (number != null && now - number.longValue() < 1800L) {
                arrayList2.add(element2);
            }
        }
        ArrayList list3 = new ArrayList(J3.n_2.f0(arrayList2, 10));
        for (Peer peer : (ArrayList<Peer>) arrayList2) {
            list3.add(peer.id);
        }
        List unique = J3.m_2.U0(list3);
        Candidates candidates;
        if (!unique.isEmpty()) {
            candidates = new Candidates(unique, J3.u_2.b);
        } else {
            ArrayList afterProbe = new ArrayList();
            for (Object element3 : arrayList) {
                Peer peer2 = (Peer) element3;
                // A peer already probing for this recipient, or whose neg entry for it is under
                // 600 seconds old, is not probed again.
                if (!peer2.probing.contains(str2)) {
                    Number number2 = (Long) ((Map) peer2.neg).get(str2);
                    if (number2 != null && now - number2.longValue() < 600L) {
                        continue;
                    }
                    afterProbe.add(element3);
                }
            }
            ArrayList list4 = new ArrayList(J3.n_2.f0(afterProbe, 10));
            for (Peer peer3 : (ArrayList<Peer>) afterProbe) {
                list4.add(peer3.id);
            }
            List uniquePetname = J3.m_2.X0(J3.m_2.U0(list4), 8);
            candidates = new Candidates(J3.u_2.b, uniquePetname);
        }
        List eligible = candidates.send;
        String subscription_id = null;
        // The first proven peer not yet tried for this envelope wins, in activePeers iteration
        // order.
        for (Object obj : eligible) {
            String candidate = (String) obj;
            if (!envelope.seenIds.contains(candidate)) {
                subscription_id = candidate;
                break;
            }
        }
        if (subscription_id != null) {
            sendEvent(envelope, subscription_id, now);
            return;
        }
        // Probing happens only when no peer is proven at all. If proven peers exist but all are in
        // seenIds, control falls through to the final check. Example: proven peers A and B already
        // tried, and no probe pending for the recipient, means the session fails.
        if (eligible.isEmpty()) {
            List toProbe = candidates.probe;
            if (!toProbe.isEmpty()) {
                byte[] secret = (byte[]) J3.m_2.z0(MeshHelpers.listPeers());
                if (secret == null) {
                    closeSession(envelope, false);
                    return;
                }
                // envelope.sender must decode from hex, because the probe keys are derived against
                // it.
                byte[] recipientKey = SecureUtils.hexToBytes(str2);
                if (recipientKey == null) {
                    closeSession(envelope, false);
                    return;
                }
                for (String str5 : (List<String>) toProbe) {
                    MeshRouter2 node = MeshRuntime.meshNode;
                    byte[] n = node != null ? node.sessions.getSessionHash(str5) : null;
                    // Peers without a session hash are skipped, since that hash is an input to
                    // deriveSessionKeys.
                    if (n == null) {
                        continue;
                    }
                    if ((this.sequence = this.sequence + 1L & 0xFFFFFFFFL) == 0L) {
                        this.sequence = 1L;
                    }
                    long j2 = this.sequence;
                    // Each probe gets a fresh random ephemeral secret; its public key travels in
                    // the frame.
                    byte[] bArr = new byte[32];
                    new SecureRandom().nextBytes(bArr);
                    byte[] prober = MeshRuntime.INSTANCE.loadIdentity().publicKey;
                    byte[] bArr2;
                    try {
                        bArr2 = ReceiptStatus.derivePublicKey(bArr);
                    } catch (Throwable t) {
                        bArr2 = null;
                    }
                    Quad parts = null;
                    if (bArr2 != null) {
                        byte[] bArr3;
                        try {
                            bArr3 = ReceiptStatus.derivePublicKey(secret);
                        } catch (Throwable t) {
                            bArr3 = null;
                        }
                        if (bArr3 != null) {
                            byte[] tweakPublicKey = ReceiptStatus.tweakPublicKey(bArr, recipientKey);
                            if (tweakPublicKey != null) {
                                // Two shared keys, one from the ephemeral secret and one from our
                                // secret, each combined with envelope.sender's key.
                                byte[] b2 = ReceiptStatus.tweakPublicKey(secret, recipientKey);
                                if (b2 != null) {
                                    KeyMaterial deriveSessionKeys = ReceiptStatus.deriveSessionKeys(j2, tweakPublicKey, b2, bArr2, prober, n);
                                    // Mask our own public key for the probed peer
                                    byte[] bArr4 = new byte[32];
                                    for (int i = 0; i < 32; i++) {
                                        bArr4[i] = (byte) (bArr3[i] ^ deriveSessionKeys.prefix[i]);
                                    }
                                    byte[] bArr5 = deriveSessionKeys.aesKey;
                                    byte[] bArr6 = deriveSessionKeys.chain;
                                    parts = new Quad();
                                    parts.first = bArr2;
                                    parts.second = bArr4;
                                    parts.third = bArr5;
                                    parts.fourth = bArr6;
                                }
                            }
                        }
                    }
                    if (parts == null) {
                        continue;
                    }
                    Long probeId = j2;
                    String sender = envelope.sender;
                    byte[] chainKey = (byte[]) parts.fourth;
                    // The chain key is passed into the PendingProbe; onResponse compares the reply
                    // payload with the probe's expected field.
                    this.pendingProbes.put(probeId, new PendingProbe(str5, sender, chainKey, now));
                    // The frame is built from the type 1 header, the ephemeral public key, the
                    // masked key and aesKey, in that order.
                    MeshHelpers.sendTo(J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(ReceiptStatus.buildHeader(1, j2), (byte[]) parts.first), (byte[]) parts.second), (byte[]) parts.third), str5);
                    // A DeferredAction for this probe id is scheduled after a delay of 10050.
                    MeshHelpers.runDelayed(10050L, new DeferredAction(this, j2));
                }
            }
        }
        // Any in-flight probe for envelope.sender keeps the session open, even one started for
        // another session; onResponse or onProbeReply routes it later.
        Collection iterable4 = this.pendingProbes.values();
        if (!iterable4.isEmpty()) {
            for (Object obj6 : iterable4) {
                if (((PendingProbe) obj6).recipient.equals(str2)) {
                    return;
                }
            }
        }
        closeSession(envelope, false);
    }

    /**
     * Checks a probe answer from receiver. An in-flight probe needs the same peer and a payload
     * equal, in constant time, to its expected value. A probe already in pendingReplies must also
     * be under 600 seconds old. On success the proof time is stored, the recentPeers entry is
     * cleared, and every idle session for that recipient is sent to receiver, each with its own
     * frame id.
     */
    public final void onResponse(String receiver, MessageWithId message, long now) {
        HashMap hashMap = this.pendingProbes;
        long j = message.requestId;
        PendingProbe pendingProbe = (PendingProbe) hashMap.get(j);
        LinkedHashMap linkedHashMap = this.sessions;
        HashMap recentPeers = this.recentPeers;
        HashMap proofTimes = this.proofTimes;
        byte[] bArr = message.payload;
        if (pendingProbe != null) {
            // A wrong peer or payload leaves the probe pending and does not fall back to
            // pendingReplies.
            if (pendingProbe.peerID.equals(receiver) && MessageDigest.isEqual(pendingProbe.expected, bArr)) {
                hashMap.remove(Long.valueOf(j));
                Object obj5 = proofTimes.get(receiver);
                if (obj5 == null) {
                    obj5 = new HashMap();
                    proofTimes.put(receiver, obj5);
                }
                ((Map) obj5).put(pendingProbe.recipient, now);
                HashMap hashMap4 = (HashMap) recentPeers.get(receiver);
                if (hashMap4 != null) {
                    hashMap4.remove(pendingProbe.recipient);
                }
                for (Object obj : J3.m_2.d1((Iterable) linkedHashMap.values())) {
                    PacketEnvelope packetEnvelope = (PacketEnvelope) obj;
                    if (packetEnvelope.sender.equals(pendingProbe.recipient) && packetEnvelope.label == null) {
                        sendEvent(packetEnvelope, receiver, now);
                    }
                }
            }
            return;
        }
        HashMap pendingReplies = this.pendingReplies;
        PendingProbe pendingReply = (PendingProbe) pendingReplies.get(j);
        if (pendingReply == null) {
            return;
        }
        if (pendingReply.peerID.equals(receiver) && now - pendingReply.time < 600L && MessageDigest.isEqual(pendingReply.expected, bArr)) {
            pendingReplies.remove(Long.valueOf(j));
            Object obj2 = proofTimes.get(receiver);
            if (obj2 == null) {
                obj2 = new HashMap();
                proofTimes.put(receiver, obj2);
            }
            ((Map) obj2).put(pendingReply.recipient, now);
            HashMap hashMap2 = (HashMap) recentPeers.get(receiver);
            if (hashMap2 != null) {
                hashMap2.remove(pendingReply.recipient);
            }
            for (Object obj : J3.m_2.d1((Iterable) linkedHashMap.values())) {
                PacketEnvelope session = (PacketEnvelope) obj;
                if (session.sender.equals(pendingReply.recipient) && session.label == null) {
                    sendEvent(session, receiver, now);
                }
            }
            // Only the late path schedules a SyncTask, when receiver's recorded name no longer
            // matches any peer.
            String str2 = (String) this.peerNames.get(receiver);
            if (MeshRuntime.canSync() && str2 != null && !MeshHelpers.hasPeerNamed(str2)) {
                MeshHelpers.runDelayed(0L, new SyncTask(this, 1));
            }
        }
    }

    /**
     * Serves a relay request. It replies status 1 when syncing is off or the peer is over its
     * limits, 2 when the event fails validation, and 0 when its ID is already in recentIds.
     * Otherwise nothing is sent here: the requester joins pendingByTag, and AckOrReactAction
     * receives the publish result.
     */
    public final void handleRequest(String peerID, WrapEvent request, long now) {
        if (!MeshRuntime.canSync()) {
            MeshHelpers.sendTo(ReceiptStatus.buildTaggedHeader(1, request.requestId), peerID);
            return;
        }
        byte[] bytes = request.eventName.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;
        HashMap hashMap = this.byteWindows;
        Object obj = hashMap.get(peerID);
        if (obj == null) {
            obj = new J3.k_2();
            hashMap.put(peerID, obj);
        }
        J3.k_2 window = (J3.k_2) obj;
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : J3.m_2.d1(window)) {
            // Only entries from the last 60 seconds count; older ones stay until the 30-entry
            // trim.
            if (now - ((Number) ((I3.k_2) obj2).b).longValue() < 60L) {
                arrayList.add(obj2);
            }
        }
        // At most 30 requests and 512 KiB per peer within a minute
        if (arrayList.size() < 30) {
            int i = 0;
            for (I3.k_2 pair2 : (ArrayList<I3.k_2>) arrayList) {
                i += ((Number) pair2.n).intValue();
            }
            // Example: 20 recent requests totalling 500000 bytes, plus a 30000-byte request, make
            // 530000, which is above 524288, so status 1 is sent. A rejected request is not added
            // to the window.
            if (i + length <= 524288) {
                // Only our own keys that this peer proved within 1800 seconds are accepted as
                // recipients.
                Map map = (HashMap) this.provenKeys.get(peerID);
                Set keySet;
                if (map != null) {
                    LinkedHashMap copy = new LinkedHashMap();
                    for (Object obj3 : map.entrySet()) {
                        Map.Entry ev = (Map.Entry) obj3;
                        if (now - ((Number) ev.getValue()).longValue() < 1800L) {
                            copy.put(ev.getKey(), ev.getValue());
                        }
                    }
                    keySet = copy.keySet();
                    if (keySet == null) {
                        keySet = (Set) J3.w_2.b;
                    }
                } else {
                    keySet = (Set) J3.w_2.b;
                }
                String json = request.eventName;
                byte[] jsonBytes = json.getBytes(StandardCharsets.UTF_8);
                String verdict;
                // 60000 is the same cap that sendEvent applies to outgoing payloads.
                if (jsonBytes.length > 60000) {
                    verdict = "too-big";
                } else {
                    NostrEvent event = MeshCodec2.parseEventJson(json);
                    if (event == null) {
                        verdict = "json";
                    } else if (event.kind != 1059) {
                        verdict = "kind";
                    } else {
                        ArrayList pTags = new ArrayList();
                        Iterator iterator = event.tags.iterator();
                        while (iterator.hasNext()) {
                            Object tag = iterator.next();
                            List tagList = (List) tag;
                            if (!tagList.isEmpty() && Objects.equals(tagList.get(0), "p")) {
                                pTags.add(tag);
                            }
                        }
                        // The event needs exactly one p tag of exactly two elements, the second
                        // being 64 hex characters. Zero or several p tags give "tags".
                        if (pTags.size() == 1 && ((List) pTags.get(0)).size() == 2
                                && ReceiptStatus.isHexOfLength(64, (String) ((List) pTags.get(0)).get(1))) {
                            String id = event.id;
                            if (ReceiptStatus.isHexOfLength(64, id) && ReceiptStatus.isHexOfLength(64, event.pubkey)
                                    && ReceiptStatus.isHexOfLength(128, event.sig)) {
                                if (!keySet.contains(((List) pTags.get(0)).get(1))) {
                                    verdict = "unproven";
                                } else {
                                    long createdAt = event.createdAt;
                                    // Accepted creation times run from 176400 seconds (49 hours)
                                    // before now to 1800 seconds after.
                                    if (createdAt < now - 176400L) {
                                        verdict = "old";
                                    } else if (createdAt > 1800L + now) {
                                        verdict = "future";
                                    } else if (ChatOps.computeId(event.pubkey, createdAt, event.kind, event.tags, event.content).equals(id)) {
                                        verdict = !ChatOps.verify(event) ? "signature" : "ok";
                                    } else {
                                        verdict = "id";
                                    }
                                }
                            } else {
                                verdict = "id";
                            }
                        } else {
                            verdict = "tags";
                        }
                    }
                }
                // All rejections share status 2; the verdict text only selects the branch.
                if (!verdict.equals("ok")) {
                    MeshHelpers.sendTo(ReceiptStatus.buildTaggedHeader(2, request.requestId), peerID);
                    return;
                }
                // Only accepted requests count toward the rate window.
                window.addLast(new I3.k_2(now, length));
                while (window.A > 30) {
                    window.removeFirst();
                }
                NostrEvent info2 = MeshCodec2.parseEventJson(request.eventName);
                String eventID = info2.id;
                Collection entries = this.recentIds.entrySet();
                // Stale entries are pruned against now before the duplicate check.
                entries.removeIf(new FilterPredicate(10, new PruneFilter(now, 13)));
                if (this.recentIds.containsKey(eventID)) {
                    MeshHelpers.sendTo(ReceiptStatus.buildTaggedHeader(0, request.requestId), peerID);
                    return;
                }
                HashMap pendingByEvent = this.pendingByTag;
                List pendingForEvent = (List) pendingByEvent.get(eventID);
                // A repeated request for an event already being published just joins the waiting
                // list, so one attempt serves all requesters.
                if (pendingForEvent != null) {
                    pendingForEvent.add(new core.Couple(peerID, request.requestId));
                    return;
                }
                I3.k_2[] waiting = new I3.k_2[1];
                waiting[0] = new core.Couple(peerID, request.requestId);
                pendingByEvent.put(eventID, Z3.a_2.K(waiting));
                // The action captures the generation current at the time of the request.
                int i2 = this.generation;
                String str2 = request.eventName;
                AckOrReactAction ackOrReactAction = new AckOrReactAction(this, i2, eventID);
                MeshPublisher meshPublisher = MeshRuntime.groupSession;
                if (meshPublisher == null) {
                    // Without a group session the action receives FALSE at once.
                    ackOrReactAction.g(Boolean.FALSE);
                } else {
                    MultiLambda multiLambda = new MultiLambda(11, ackOrReactAction);
                    NostrEvent nostrEvent = MeshCodec2.parseEventJson(str2);
                    String id = nostrEvent != null ? nostrEvent.id : null;
                    // The event goes to the service executor only when SpaceRegistry.isOpen() is
                    // false and the JSON parsed with an ID. Otherwise, or if execute throws, the
                    // result is FALSE.
                    if (!SpaceRegistry.isOpen() && id != null) {
                        ChatViewModel service = meshPublisher.service;
                        try {
                            service.executor.execute(new TaskRunnable(meshPublisher, multiLambda, service, id, str2));
                        } catch (Throwable th) {
                            multiLambda.invoke(Boolean.FALSE);
                        }
                    } else {
                        multiLambda.invoke(Boolean.FALSE);
                    }
                }
                return;
            }
        }
        MeshHelpers.sendTo(ReceiptStatus.buildTaggedHeader(1, request.requestId), peerID);
    }

    /**
     * Drops every session, in-flight probe and waiting-request list and bumps generation. Each
     * dropped session goes to an ActionRunner scheduled with zero delay. Peer state, proofs,
     * pendingReplies and sentEvents remain.
     */
    public final synchronized void resetSessions() {
        this.generation++;
        List copyOf = J3.m_2.d1((Iterable) this.sessions.values());
        this.sessions.clear();
        this.pendingProbes.clear();
        this.pendingByTag.clear();
        Iterator it2 = copyOf.iterator();
        while (it2.hasNext()) {
            PacketEnvelope session = (PacketEnvelope) it2.next();
            MeshHelpers.runDelayed(0L, new ActionRunner(10, session));
        }
    }

    /**
     * Clears all maps and counters except sequence, then calls every recipient callback of every
     * dropped session with FALSE, directly rather than scheduled. An exception from one callback
     * is swallowed, so the rest still run.
     */
    public final synchronized void resetAll() {
        this.generation++;
        this.activePeers.clear();
        this.peerNames.clear();
        this.extra.clear();
        this.cache.clear();
        this.pendingByTag.clear();
        this.proofTimes.clear();
        this.recentPeers.clear();
        this.pendingProbes.clear();
        this.pendingReplies.clear();
        this.sentEvents.clear();
        this.nonCorrespondents.clear();
        this.provenKeys.clear();
        this.requestTimes.clear();
        this.byteWindows.clear();
        this.recentIds.clear();
        this.seenEvents.clear();
        this.insertions = 0;
        this.clearCount = 0;
        List copyOf = J3.m_2.d1((Iterable) this.sessions.values());
        this.sessions.clear();
        for (Object obj : copyOf) {
            PacketEnvelope envelope = (PacketEnvelope) obj;
            for (W3.c_2 callback : (ArrayList<W3.c_2>) envelope.recipients) {
                try {
                    callback.g(Boolean.FALSE);
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
