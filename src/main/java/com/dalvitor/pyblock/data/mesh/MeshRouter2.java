package com.dalvitor.pyblock.data.mesh;

import app.canary.SealedBytes;
import com.google.crypto.tink.subtle.Ed25519Verify;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import collections.StringDeque;
import kotlin.Pair;
import logging.Log2;
import session.keyset.HandshakeManager;

/**
 * The mesh node: the peers heard over the BLE links MeshManager opens (links, keyed by frame queue
 * id), its announce, the Noise sessions (sessions) through which typed payloads go to one peer,
 * relaying of broadcast packets with a hop count, fragments, and the sketch a peer answers with
 * the recent packets it lacks. Everything runs on the mesh thread (clock's handler).
 *
 * Wire (this app's own; the kinds other files send are kept): 1 announce (TLV: 1 nickname, 2 Noise
 * static key, 3 signing key, 4 flags as 8 bytes; signed), 2 public text (signed), 3 leave, 16 Noise
 * handshake, 17 Noise transport (a typed payload), 32 fragment (ChunkSplitter), 33 sketch (16-byte
 * hashes of recent packet ids), 37 group packet.
 */
public final class MeshRouter2 {
    /** What the node hands on (MeshRegistry.listener; MainActivity sets PeerCallback). */
    public interface Listener {
        void onPeers(List peers);

        void onAnnounce(String peerId, String fingerprint, long flags);

        void onMetrics(String peerId, Integer hops, Integer rssi);

        void onPublicMessage(MeshMessage message);

        /** A typed payload one peer sent us through its Noise session. */
        void onPayload(String peerId, String fingerprint, byte[] payload);

        /** A packet of a kind the node does not read itself (group packets, kind 37). */
        void onPacket(MeshEnvelope packet, String peerId);
    }

    public static final int ANNOUNCE = 1, MESSAGE = 2, LEAVE = 3, HANDSHAKE = 16, NOISE = 17, FRAGMENT = 32,
            SKETCH = 33, GROUP = 37;
    /** Kinds a node relays for others. */
    public static final Set relayTypes = new HashSet(Arrays.asList(1, 2, 3, 16, 17, 32, 37));
    public static final int MAX_HOPS = 7;

    public final Curve25519Key identity;
    public String nickname;
    public final HandlerScheduler clock;
    public final MeshRegistry registry;
    public final MeshSettings settings;
    public final String localPeerId;
    public final HandshakeManager sessions;
    public Set excludedPrefixes = Collections.emptySet();
    public W3.a_2 nonceSource;
    public MeshActionRunner syncSupplier;
    public W3.a_2 gate;
    public boolean started;
    public boolean enabled = true;
    public boolean relayEnabled = true;
    public L2.I_2 pendingTask;
    /** The maintenance tick counter (1..6). */
    public int pendingLimit;
    public long lastPacketAt;
    public long lastAnnounceAt;
    public final a4.c_2 backoffPolicy = a4.d_2.b;
    public final LinkedHashMap links = new LinkedHashMap();
    public final HashMap peers = new HashMap();
    public final HashMap lastSeen = new HashMap();
    public final HashMap lastRetry = new HashMap();
    public final HashMap lastProbe = new HashMap();
    public final HashMap deferredSync = new HashMap();
    public final Set syncedPeers = new HashSet();
    public final Set requestedPeers = new HashSet();
    public final Set verifiedPeers = new HashSet();
    /** Typed payloads waiting for a peer's session. */
    public final HashMap queuedMessages = new HashMap();
    /** Noise packets from a peer that arrived before our session with it was up. */
    public final HashMap queuedPackets = new HashMap();
    public final HashMap sentAt = new HashMap();
    public final SeenCache dedupCache = new SeenCache(1);
    public final MeshLimits rateLimiter = new MeshLimits(60000L);
    public final HashMap pendingSends = new HashMap();
    public final HashMap lastCharge = new HashMap();
    public final HashMap ackWaits = new HashMap();
    public final HashMap lastRelayAt = new HashMap();
    public final HashMap lastAnnounced = new HashMap();
    public final Fragments fragments = new Fragments();
    /** Packet id to the link it first came on (LinkRecord), for 3 s. */
    public final HashMap routeHints = new HashMap();
    /** Recent broadcast packets (Attempt), answered to a sketch. */
    public final ArrayList recentFrames = new ArrayList();
    /** Recent packets sent to each peer (MeshLink), resent when its link is replaced. */
    public final HashMap sentPackets = new HashMap();
    public ArrayList retryTasks;

    /** Fragment reassembly: key sender + chunk id, value SessionState (attributes: index to slice). */
    public static final class Fragments {
        public final HashMap entries = new HashMap();
    }

    /** The wall clock the session store and its limiter read (both as LaguzState and TimeSupplier). */
    static final class Clock implements app.dm.TimeSupplier, java.io.Serializable {
        @Override
        public Object a() {
            return System.currentTimeMillis();
        }
    }

    public MeshRouter2(Curve25519Key identity, String nickname, HandlerScheduler clock, MeshRegistry registry, MeshSettings settings) {
        this.identity = identity;
        this.nickname = nickname;
        this.clock = clock;
        this.registry = registry;
        this.settings = settings;
        this.localPeerId = identity.sharedSecretHex;
        this.sessions = newSessions(identity.privateKey, this.localPeerId);
    }

    /** The Noise session store HandshakeManager reads: its fields as handleHandshake/encrypt use them. */
    static HandshakeManager newSessions(byte[] staticKey, String localPeerId) {
        Clock now = new Clock();
        HandshakeManager limits = new HandshakeManager();
        limits.clock = now;
        limits.keysetHandle = new StringDeque();
        limits.keysetProvider = new StringDeque();
        limits.aead = new StringDeque();
        limits.masterKeyUri = new HashMap();
        limits.keysetName = new HashMap();
        limits.prefsName = new HashMap();
        HandshakeManager sessions = new HandshakeManager();
        sessions.keysetHandle = limits;
        sessions.clock = staticKey;
        sessions.keysetName = localPeerId;
        sessions.prefsName = now;
        sessions.masterKeyUri = new HashMap();
        sessions.aead = new HashMap();
        sessions.keysetProvider = new HashMap();
        return sessions;
    }

    static String hex(byte[] bytes) {
        return bytes == null ? null : SecureUtils.bytesToHex(bytes);
    }

    // ---- links

    public final void addLink(FrameQueue queue) {
        long now = System.currentTimeMillis();
        MeshPeer2 link = new MeshPeer2(queue, now);
        link.lastSeen = now;
        this.links.put(queue.id, link);
        if (this.started) {
            byte[] frame = encode(announcePacket(now));
            if (frame != null) {
                queue.send(frame);
            }
        }
    }

    public final void unlink(String linkId) {
        MeshPeer2 link = (MeshPeer2) this.links.remove(linkId);
        if (link == null || link.peerId == null || isLinked(link.peerId)) {
            return;
        }
        MeshPeer peer = (MeshPeer) this.peers.get(link.peerId);
        if (peer != null && peer.isConnected) {
            this.peers.put(link.peerId, MeshPeer.copy$default(peer, null, false, 0L, false, 111));
            publishPeers();
        }
    }

    public final boolean isLinked(String peerId) {
        for (Object link : this.links.values()) {
            if (peerId.equals(((MeshPeer2) link).peerId)) {
                return true;
            }
        }
        return false;
    }

    public final int countDirectPeers() {
        HashSet ids = new HashSet();
        for (Object link : this.links.values()) {
            if (((MeshPeer2) link).peerId != null) {
                ids.add(((MeshPeer2) link).peerId);
            }
        }
        return ids.size();
    }

    public final void reportLinkStatus(int rssi, String linkId) {
        MeshPeer2 link = (MeshPeer2) this.links.get(linkId);
        Listener l = this.registry.listener;
        if (link != null && link.peerId != null && l != null) {
            l.onMetrics(link.peerId, null, rssi);
        }
    }

    /** The newer link takes the peer over; what was lately sent to the peer is sent again on it. */
    public final void replaceLink(MeshPeer2 older, MeshPeer2 newer, String peerId, long now) {
        older.peerId = null;
        newer.peerId = peerId;
        newer.pendingId = null;
        newer.lastSeen = now;
        older.peer.flush();
        ArrayList sent = (ArrayList) this.sentPackets.get(peerId);
        if (sent == null || sent.isEmpty()) {
            return;
        }
        ArrayList tasks = new ArrayList();
        this.retryTasks = tasks;
        for (int i = 0; i < sent.size(); i++) {
            tasks.add(this.clock.schedule(100L * (i + 1), new MeshUpdateTask(this, newer.peer.id, (MeshLink) sent.get(i), i, tasks, peerId)));
        }
    }

    public final boolean isExcluded(String peerId) {
        MeshPeer peer = (MeshPeer) this.peers.get(peerId);
        String fingerprint = peer != null ? peer.fingerprint() : null;
        for (Object item : this.excludedPrefixes) {
            String prefix = (String) item;
            if (peerId.startsWith(prefix) || (fingerprint != null && fingerprint.startsWith(prefix))) {
                return true;
            }
        }
        return false;
    }

    public final String describePeer(String peerId) {
        MeshPeer peer = (MeshPeer) this.peers.get(peerId);
        StringBuilder text = new StringBuilder(peer != null ? peer.nickname : peerId);
        text.append(isLinked(peerId) ? " · direct" : " · via mesh");
        text.append(this.sessions.isEstablished(peerId) ? " · secure" : this.sessions.hasSession(peerId) ? " · handshake" : " · no session");
        if (this.verifiedPeers.contains(peerId)) {
            text.append(" · verified");
        }
        return text.toString();
    }

    public final void publishPeers() {
        ArrayList list = new ArrayList(this.peers.values());
        list.sort((a, b) -> ((MeshPeer) a).nickname.compareToIgnoreCase(((MeshPeer) b).nickname));
        Listener l = this.registry.listener;
        if (l != null) {
            l.onPeers(list);
        }
    }

    // ---- sending

    public final byte[] encode(MeshEnvelope packet) {
        return packet == null ? null : MeshCodec3.encodePacket(packet, true);
    }

    /** Sends the packet on the given links, split into fragments where it is too long for a frame. */
    public final void broadcastOnLinks(List targets, MeshEnvelope packet, byte[] frame, boolean pad, String exceptLinkId, String exceptPeerId) {
        if (frame == null) {
            frame = MeshCodec3.encodePacket(packet, pad);
            if (frame == null) {
                return;
            }
        }
        List frames = Collections.singletonList(frame);
        if (frame.length > 512 && packet.kind != FRAGMENT) {
            ArrayList chunks = ChunkSplitter.splitIntoChunks(packet, pad, ChunkSplitter.maxPayloadSize(packet, 512));
            if (chunks == null) {
                return;
            }
            frames = new ArrayList();
            for (Object chunk : chunks) {
                byte[] bytes = MeshCodec3.encodePacket((MeshEnvelope) chunk, false);
                if (bytes != null) {
                    frames.add(bytes);
                }
            }
        }
        for (Object item : targets) {
            MeshPeer2 link = (MeshPeer2) item;
            if (link.peer.id.equals(exceptLinkId) || (exceptPeerId != null && exceptPeerId.equals(link.peerId))) {
                continue;
            }
            for (Object bytes : frames) {
                link.peer.send((byte[]) bytes);
            }
        }
    }

    /** Sends to every link except those of the peer whose id bytes are given. */
    public final void broadcast(MeshEnvelope packet, byte[] exceptPeer) {
        broadcastOnLinks(new ArrayList(this.links.values()), packet, null, true, null, hex(exceptPeer));
        if (packet.kind == MESSAGE || packet.kind == GROUP) {
            this.recentFrames.add(new Attempt(packet, System.currentTimeMillis() + 300000L, 0));
            if (this.recentFrames.size() > 256) {
                this.recentFrames.remove(0);
            }
        }
    }

    /** To one peer: on its own links when it is direct, else through the whole mesh. */
    public final void sendToPeer(MeshEnvelope packet, String peerId) {
        ArrayList direct = new ArrayList();
        for (Object link : this.links.values()) {
            if (peerId.equals(((MeshPeer2) link).peerId)) {
                direct.add(link);
            }
        }
        byte[] frame = encode(packet);
        if (direct.isEmpty()) {
            broadcastOnLinks(new ArrayList(this.links.values()), packet, frame, true, null, null);
            return;
        }
        broadcastOnLinks(direct, packet, frame, true, null, null);
        ArrayList sent = (ArrayList) this.sentPackets.computeIfAbsent(peerId, k -> new ArrayList());
        sent.add(new MeshLink(packet, frame));
        if (sent.size() > 8) {
            sent.remove(0);
        }
    }

    /** Signs a packet of ours; null when it can't be encoded. */
    public final MeshEnvelope prepareOutgoing(MeshEnvelope packet) {
        byte[] unsigned = packet.encode();
        if (unsigned == null) {
            return null;
        }
        packet.signature = this.identity.seal(unsigned);
        return packet;
    }

    public final void recordSent(MeshEnvelope packet, PacketKind kind) {
        this.lastRelayAt.put(MeshCodec3.formatPacketId(packet), System.currentTimeMillis());
    }

    final MeshEnvelope announcePacket(long now) {
        ByteArrayOutputStream tlv = new ByteArrayOutputStream();
        byte[] name = this.nickname.getBytes(StandardCharsets.UTF_8);
        MeshCodec3.writeField(tlv, 1, name.length > 255 ? Arrays.copyOf(name, 255) : name);
        MeshCodec3.writeField(tlv, 2, this.identity.sharedSecret);
        MeshCodec3.writeField(tlv, 3, this.identity.publicKey);
        W3.a_2 flags = this.nonceSource;
        long value = flags != null ? ((Number) flags.a()).longValue() : 0L;
        MeshCodec3.writeField(tlv, 4, java.nio.ByteBuffer.allocate(8).putLong(value).array());
        return prepareOutgoing(new MeshEnvelope(ANNOUNCE, this.identity.sharedSecretHash, null, now, tlv.toByteArray(), MAX_HOPS));
    }

    public final void announceSelf() {
        if (!this.started) {
            return;
        }
        long now = System.currentTimeMillis();
        MeshEnvelope packet = announcePacket(now);
        if (packet != null) {
            this.dedupCache.record(now, MeshCodec3.formatPacketId(packet));
            broadcast(packet, null);
        }
        this.lastAnnounceAt = now;
    }

    /** The flags in the announce changed: tell the peers now. */
    public final void refreshAdvertisement() {
        this.clock.handler.post(this::announceSelf);
    }

    /** Sends a typed payload through the peer's Noise session, queued until the session is up. */
    public final void encryptAndSend(byte[] payload, String peerId) {
        if (isExcluded(peerId)) {
            return;
        }
        if (!this.sessions.isEstablished(peerId)) {
            ((List) this.queuedMessages.computeIfAbsent(peerId, k -> new ArrayList())).add(payload);
            if (!this.sessions.hasSession(peerId)) {
                initiateHandshake(peerId);
            }
            return;
        }
        byte[] sealed;
        try {
            sealed = this.sessions.encrypt(payload, peerId);
        } catch (Exception e) {
            Log2.mesh.log("encrypt → " + f4.k_2.X0(8, peerId) + ": " + e.getMessage(), null);
            return;
        }
        sendToPeer(new MeshEnvelope(NOISE, this.identity.sharedSecretHash, SecureUtils.hexToBytes(peerId), System.currentTimeMillis(), sealed, MAX_HOPS), peerId);
    }

    public final void sendWhenOpen(byte[] payload, String peerId) {
        if (this.started) {
            encryptAndSend(payload, peerId);
        }
    }

    public final void initiateHandshake(String peerId) {
        if (isExcluded(peerId) || peerId.equals(this.localPeerId)) {
            return;
        }
        long now = System.currentTimeMillis();
        HashMap all = (HashMap) this.sessions.masterKeyUri;
        PeerSession current = (PeerSession) all.get(peerId);
        if (current != null && (current.isEstablished() || (current.isHandshaking() && now - current.createdAt < 10000L))) {
            return;
        }
        byte[] staticKey = (byte[]) this.sessions.clock;
        PeerSession session = new PeerSession(peerId, true, staticKey, now);
        byte[] first = NoiseHandshake.writeMessage(session.handshake = new NoiseHandshake(true, staticKey));
        if (current != null) {
            current.clear();
        }
        all.put(peerId, session);
        this.requestedPeers.add(peerId);
        sendToPeer(new MeshEnvelope(HANDSHAKE, this.identity.sharedSecretHash, SecureUtils.hexToBytes(peerId), now, first, MAX_HOPS), peerId);
    }

    /** Sends our sync payload (syncSupplier) once to a peer whose session is up. */
    public final void pingPeer(long now, String peerId) {
        MeshActionRunner supplier = this.syncSupplier;
        byte[] sync = supplier != null ? (byte[]) supplier.a() : null;
        if (sync == null) {
            this.deferredSync.put(peerId, now);
            return;
        }
        this.deferredSync.remove(peerId);
        this.syncedPeers.add(peerId);
        encryptAndSend(sync, peerId);
    }

    /** A linked peer with no session gets a handshake, at most every 20 s. */
    public final void maybeProbe(long now, String peerId) {
        if (this.sessions.hasSession(peerId) || isExcluded(peerId)) {
            return;
        }
        Long last = (Long) this.lastProbe.get(peerId);
        if (last == null || now - last >= 20000L) {
            this.lastProbe.put(peerId, now);
            initiateHandshake(peerId);
        }
    }

    public final void reprobeAll() {
        this.lastProbe.clear();
        this.syncedPeers.clear();
        this.sentAt.replaceAll((k, v) -> 0L);
        announceSelf();
    }

    public final void replayQueued() {
        for (Object key : new ArrayList(this.queuedMessages.keySet())) {
            String peerId = (String) key;
            if (!this.sessions.isEstablished(peerId)) {
                continue;
            }
            List queued = (List) this.queuedMessages.remove(peerId);
            for (Object payload : queued) {
                encryptAndSend((byte[]) payload, peerId);
            }
        }
    }

    /** Tells a peer what recent packets we hold; it answers with those we lack. */
    public final void sendSketch(String peerId) {
        long now = System.currentTimeMillis();
        this.sentAt.put(peerId, now);
        ByteArrayOutputStream hashes = new ByteArrayOutputStream();
        for (Object item : this.recentFrames) {
            hashes.write(idHash(MeshCodec3.formatPacketId(((Attempt) item).peer)), 0, 16);
        }
        MeshEnvelope packet = new MeshEnvelope(SKETCH, this.identity.sharedSecretHash, SecureUtils.hexToBytes(peerId), now, hashes.toByteArray(), 1);
        sendToPeer(packet, peerId);
    }

    /** A peer asked about (a tapped or unverified peer): a session if there is none, and a sketch. */
    public final void requestMissingPackets(String peerId) {
        if (!this.sessions.hasSession(peerId)) {
            initiateHandshake(peerId);
        }
        sendSketch(peerId);
    }

    static byte[] idHash(String packetId) {
        try {
            return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(packetId.getBytes(StandardCharsets.UTF_8)), 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public final void pruneExpired(long now) {
        for (Iterator it = this.lastSeen.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            if (now - (Long) entry.getValue() > 600000L && !this.peers.containsKey(entry.getKey())) {
                it.remove();
            }
        }
        this.dedupCache.prune(now - 600000L);
    }

    public final void stopNode(boolean leave) {
        if (leave && this.started) {
            MeshEnvelope packet = prepareOutgoing(new MeshEnvelope(LEAVE, this.identity.sharedSecretHash, null, System.currentTimeMillis(), new byte[0], MAX_HOPS));
            if (packet != null) {
                broadcast(packet, null);
            }
        }
        this.started = false;
        L2.I_2 task = this.pendingTask;
        if (task != null) {
            task.a();
        }
        this.pendingTask = null;
        for (Object handle : this.pendingSends.values()) {
            ((L2.I_2) handle).a();
        }
        this.pendingSends.clear();
        for (Object peerId : new ArrayList(((HashMap) this.sessions.masterKeyUri).keySet())) {
            this.sessions.removeSession((String) peerId);
        }
        this.links.clear();
        this.peers.clear();
    }

    // ---- receiving

    public final void receiveFrame(String linkId, MeshEnvelope packet, byte[] frame) {
        if (!this.started) {
            return;
        }
        long now = System.currentTimeMillis();
        this.lastPacketAt = now;
        MeshPeer2 link = (MeshPeer2) this.links.get(linkId);
        if (link != null) {
            link.lastSeen = now;
        }
        String sender = hex(packet.senderId);
        if (sender == null || sender.equals(this.localPeerId) || isExcluded(sender)) {
            return;
        }
        String id = MeshCodec3.formatPacketId(packet);
        if (this.dedupCache.entries.containsKey(id)) {
            return;
        }
        this.dedupCache.record(now, id);
        this.routeHints.put(id, new LinkRecord(linkId, sender, now));
        String recipient = hex(packet.recipientId);
        boolean forMe = this.localPeerId.equals(recipient);
        if (recipient == null || forMe || packet.isBroadcast()) {
            handle(link, packet, sender, now);
        }
        if (!forMe && this.relayEnabled && relayTypes.contains(packet.kind) && packet.hopCount > 1) {
            relay(packet, id, now);
        }
    }

    /** Relays after a short random delay, charged to the limiter until it goes out (UiAction 1). */
    final void relay(MeshEnvelope packet, String id, long now) {
        if (this.rateLimiter.pendingCount >= 64 || this.pendingSends.containsKey(id)) {
            return;
        }
        int charge = 1 + packet.payload.length / 256;
        this.rateLimiter.pendingCount += charge;
        this.lastCharge.put(id, charge);
        this.lastRelayAt.put(id, now);
        long delay = 20L + this.backoffPolicy.f(180);
        app.actions.UiAction send = new app.actions.UiAction(this, id, packet, new Pair(packet.hopCount - 1, delay), packet.senderId, 1);
        this.pendingSends.put(id, this.clock.schedule(delay, () -> send.invoke()));
    }

    final void handle(MeshPeer2 link, MeshEnvelope packet, String sender, long now) {
        Listener l = this.registry.listener;
        switch (packet.kind) {
            case ANNOUNCE:
                onAnnounce(link, packet, sender, now);
                return;
            case MESSAGE: {
                MeshPeer peer = (MeshPeer) this.peers.get(sender);
                if (peer == null || !verify(packet, peer.signingPublicKey) || l == null) {
                    return;
                }
                String text = new String(packet.payload, StandardCharsets.UTF_8);
                String messageId;
                try {
                    messageId = MeshCodec3.computeNodeId(packet.timestamp, sender, text);
                } catch (Exception e) {
                    return;
                }
                this.recentFrames.add(new Attempt(packet, now + 300000L, 0));
                l.onPublicMessage(new MeshMessage(messageId, sender, peer.nickname, text, packet.timestamp, false));
                return;
            }
            case LEAVE:
                if (this.peers.remove(sender) != null) {
                    publishPeers();
                }
                return;
            case HANDSHAKE:
                onHandshake(sender, packet.payload);
                return;
            case NOISE:
                onNoise(packet, sender);
                return;
            case FRAGMENT:
                onFragment(link, packet, sender, now);
                return;
            case SKETCH:
                onSketch(link, packet.payload, sender);
                return;
            default:
                if (l != null) {
                    l.onPacket(packet, sender);
                }
        }
    }

    static boolean verify(MeshEnvelope packet, byte[] signingKey) {
        byte[] signature = packet.signature;
        byte[] signed = packet.encode();
        if (signature == null || signingKey == null || signed == null) {
            return false;
        }
        try {
            new Ed25519Verify(signingKey).verify(signature, signed);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    final void onAnnounce(MeshPeer2 link, MeshEnvelope packet, String sender, long now) {
        byte[] name = null, noiseKey = null, signingKey = null, flags = null;
        byte[] tlv = packet.payload;
        for (int i = 0; i + 2 <= tlv.length; ) {
            int tag = tlv[i] & 255, length = tlv[i + 1] & 255;
            if (i + 2 + length > tlv.length) {
                return;
            }
            byte[] value = Arrays.copyOfRange(tlv, i + 2, i + 2 + length);
            if (tag == 1) name = value;
            else if (tag == 2) noiseKey = value;
            else if (tag == 3) signingKey = value;
            else if (tag == 4) flags = value;
            i += 2 + length;
        }
        // The sender id is its Noise key's short fingerprint, and the announce is signed by the key
        // it carries; a peer id once seen with a signing key keeps it.
        if (name == null || noiseKey == null || signingKey == null || !sender.equals(MeshCodec3.shortFingerprint(noiseKey))
                || !verify(packet, signingKey)) {
            return;
        }
        byte[] known = this.settings.load("sig:" + sender);
        if (known != null && !Arrays.equals(known, signingKey)) {
            Log2.mesh.log("announce with another signing key from " + f4.k_2.X0(8, sender), null);
            return;
        }
        if (known == null) {
            this.settings.store(signingKey, "sig:" + sender);
        }
        boolean direct = packet.hopCount >= MAX_HOPS && link != null;
        if (direct) {
            if (link.peerId == null) {
                link.peerId = sender;
            } else if (!sender.equals(link.peerId)) {
                link.pendingId = sender;
            }
            this.sentAt.putIfAbsent(sender, now);
        }
        MeshPeer before = (MeshPeer) this.peers.get(sender);
        String nick = new String(name, StandardCharsets.UTF_8);
        MeshPeer peer = new MeshPeer(sender, nick, noiseKey, signingKey, direct || isLinked(sender), now, true);
        this.peers.put(sender, peer);
        this.lastSeen.put(sender, now);
        this.verifiedPeers.add(sender);
        if (before == null || before.isConnected != peer.isConnected || !before.nickname.equals(nick)) {
            publishPeers();
        }
        // A newly heard direct peer gets our announce at once, at most once a minute.
        if (direct && before == null && !this.lastAnnounced.containsKey(sender)) {
            this.lastAnnounced.put(sender, now);
            MeshEnvelope own = announcePacket(now);
            byte[] frame = encode(own);
            if (frame != null) {
                link.peer.send(frame);
            }
        }
        Listener l = this.registry.listener;
        if (l != null) {
            l.onAnnounce(sender, peer.fingerprint(), flags != null && flags.length == 8 ? java.nio.ByteBuffer.wrap(flags).getLong() : 0L);
            l.onMetrics(sender, MAX_HOPS - packet.hopCount, null);
        }
    }

    final void onHandshake(String sender, byte[] message) {
        SealedBytes result;
        try {
            result = this.sessions.handleHandshake(sender, message.length == 32, message);
        } catch (Exception e) {
            Log2.mesh.log("handshake " + f4.k_2.X0(8, sender) + ": " + e.getMessage(), null);
            return;
        }
        if (result.bytes != null) {
            sendToPeer(new MeshEnvelope(HANDSHAKE, this.identity.sharedSecretHash, SecureUtils.hexToBytes(sender), System.currentTimeMillis(), result.bytes, MAX_HOPS), sender);
        }
        if (result.ok) {
            this.requestedPeers.remove(sender);
            List waiting = (List) this.queuedPackets.remove(sender);
            if (waiting != null) {
                for (Object packet : waiting) {
                    onNoise((MeshEnvelope) packet, sender);
                }
            }
            replayQueued();
        }
    }

    final void onNoise(MeshEnvelope packet, String sender) {
        if (!this.sessions.isEstablished(sender)) {
            ((List) this.queuedPackets.computeIfAbsent(sender, k -> new ArrayList())).add(packet);
            if (!this.sessions.hasSession(sender)) {
                initiateHandshake(sender);
            }
            return;
        }
        byte[] payload;
        try {
            payload = this.sessions.decrypt(packet.payload, sender);
        } catch (Exception e) {
            Log2.mesh.log("decrypt " + f4.k_2.X0(8, sender) + ": " + e.getMessage(), null);
            return;
        }
        MeshPeer peer = (MeshPeer) this.peers.get(sender);
        Listener l = this.registry.listener;
        if (l != null && payload.length > 0) {
            l.onPayload(sender, peer != null ? peer.fingerprint() : sender, payload);
        }
    }

    final void onFragment(MeshPeer2 link, MeshEnvelope packet, String sender, long now) {
        byte[] p = packet.payload;
        if (p.length < 13) {
            return;
        }
        String key = sender + hex(Arrays.copyOf(p, 8));
        int index = ((p[8] & 255) << 8) | (p[9] & 255);
        int total = ((p[10] & 255) << 8) | (p[11] & 255);
        SessionState state = (SessionState) this.fragments.entries.computeIfAbsent(key, k -> new SessionState(now));
        state.attributes.put(index, Arrays.copyOfRange(p, 13, p.length));
        if (state.attributes.size() < total) {
            return;
        }
        this.fragments.entries.remove(key);
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        for (int i = 0; i < total; i++) {
            byte[] slice = (byte[]) state.attributes.get(i);
            if (slice == null) {
                return;
            }
            whole.write(slice, 0, slice.length);
        }
        byte[] frame = whole.toByteArray();
        MeshEnvelope inner = MeshCodec3.parsePacket(frame);
        if (inner != null && inner.kind != FRAGMENT) {
            String recipient = hex(inner.recipientId);
            if (recipient == null || inner.isBroadcast() || this.localPeerId.equals(recipient)) {
                handle(link, inner, sender, now);
            }
        }
    }

    final void onSketch(MeshPeer2 link, byte[] hashes, String sender) {
        if (link == null) {
            return;
        }
        HashSet held = new HashSet();
        for (int i = 0; i + 16 <= hashes.length; i += 16) {
            held.add(hex(Arrays.copyOfRange(hashes, i, i + 16)));
        }
        for (Object item : new ArrayList(this.recentFrames)) {
            MeshEnvelope packet = ((Attempt) item).peer;
            if (!held.contains(hex(idHash(MeshCodec3.formatPacketId(packet))))) {
                broadcastOnLinks(Collections.singletonList(link), packet, null, true, null, null);
            }
        }
    }
}
