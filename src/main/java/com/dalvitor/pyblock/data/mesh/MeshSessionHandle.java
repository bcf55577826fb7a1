package com.dalvitor.pyblock.data.mesh;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import app.dm.HexCodec;
import app.dm.MeshPublisher;

/**
 * Holds the mesh group state for one session: the group list, messages and unread counts per
 * group, identity requests, outgoing requests, pending invites and the timestamps used for invite
 * bookkeeping. Each Ref field and its unsuffixed partner hold the same object; writes in this
 * class go through the Ref field. Every flow value is replaced with a new list or map rather than
 * changed in place.
 */
public final class MeshSessionHandle {
    public volatile MeshPublisher meshPublisher;
    public String activeGroup;
    public final MeshGroupStore groupStore;
    public final TextNormalizer storage;
    public final MeshActionRunner actionRunner;
    public final MeshActionRunner secondaryRunner;
    public final MeshActionRunner tertiaryRunner;
    public final W3.a_2 clock;
    public final Object lock;
    public final l4.W_2 groupsFlowRef;
    public final l4.W_2 groupsFlow;
    public final l4.W_2 messagesByGroupRef;
    public final l4.W_2 messagesByGroup;
    public final l4.W_2 unreadCountsRef;
    public final l4.W_2 unreadCounts;
    public final l4.W_2 identityRequestsRef;
    public final l4.W_2 identityRequests;
    public final l4.W_2 outgoingRequestsRef;
    public final l4.W_2 outgoingRequests;
    /**
     * sharedTimes and handledTimes hold times from clock and are checked against the seven-day
     * cutoff in pruneExpired. They are only ever reassigned, never mutated, so persistInvites
     * always writes a complete map.
     */
    public Map sharedTimes;
    public Map handledTimes;
    public final l4.W_2 pendingInvitesRef;
    public final l4.W_2 pendingInvites;
    public volatile W3.c_2 isBlocked;
    public final j0.t_2 tagged;

    public MeshSessionHandle(MeshGroupStore groupStore, TextNormalizer storage, MeshActionRunner actionRunner,
                             MeshActionRunner secondaryRunner, MeshActionRunner tertiaryRunner) {
        this.groupStore = groupStore;
        this.storage = storage;
        this.actionRunner = actionRunner;
        this.secondaryRunner = secondaryRunner;
        this.tertiaryRunner = tertiaryRunner;
        this.clock = CurrentTimeFunction.INSTANCE;
        this.lock = new Object();
        this.groupsFlowRef = l4.n_2.b(groupStore.getGroups());
        this.groupsFlow = this.groupsFlowRef;
        J3.v_2 emptyMap = J3.v_2.b;
        this.messagesByGroupRef = l4.n_2.b(emptyMap);
        this.messagesByGroup = this.messagesByGroupRef;
        this.unreadCountsRef = l4.n_2.b(emptyMap);
        this.unreadCounts = this.unreadCountsRef;
        J3.u_2 emptyList = J3.u_2.b;
        this.identityRequestsRef = l4.n_2.b(emptyList);
        this.identityRequests = this.identityRequestsRef;
        this.outgoingRequestsRef = l4.n_2.b(emptyMap);
        this.outgoingRequests = this.outgoingRequestsRef;
        this.sharedTimes = emptyMap;
        this.handledTimes = emptyMap;
        this.pendingInvitesRef = l4.n_2.b(emptyList);
        this.pendingInvites = this.pendingInvitesRef;
        this.isBlocked = new MeshStepMapper(8);
        this.tagged = new j0.t_2(28);
        // The saved invite state is loaded before the first prune, so entries that expired while
        // the app was closed are dropped, and the trimmed state is saved again.
        String saved = storage.normalize("invites");
        if (saved != null) {
            Object decoded;
            try {
                decoded = (MeshGroups.InviteState) MeshGroupStore.json.decodeFromString(MeshGroups.InviteState.Companion.serializer(), saved);
            } catch (Throwable error) {
                decoded = a.a_2.q(error);
            }
            // Only a successfully decoded InviteState replaces the empty defaults set above; a bad
            // stored value leaves all four collections empty.
            MeshGroups.InviteState state = (MeshGroups.InviteState) (decoded instanceof I3.m_2 ? null : decoded);
            if (state != null) {
                this.identityRequestsRef.j(state.getIncoming());
                this.outgoingRequestsRef.j(state.getOutgoing());
                this.sharedTimes = state.getShared();
                this.handledTimes = state.getHandled();
            }
        }
        pruneExpired(this);
    }

    /**
     * Builds the ids synced to the relay filters. Each group gives one id from its current key and
     * epoch, plus one from the previous key while getPreviousKey still returns it for this now.
     */
    public static ArrayList collectDerivedIds(MeshSessionHandle handle) {
        long now = ((Number) handle.clock.a()).longValue();
        ArrayList ids;
        synchronized (handle.lock) {
            // Records are expired with the same now that getPreviousKey is asked with below, so
            // both steps agree on what is still current.
            handle.groupStore.expireRecords(now);
            ids = new ArrayList<>();
            for (MeshGroup group : (ArrayList<MeshGroup>) handle.groupStore.getGroups()) {
                byte[] key = handle.groupStore.getKey(group.getGroupIdHex());
                if (key != null) {
                    ids.add(MeshCrypto.deriveId(group.getEpoch(), key));
                }
                I3.k_2 previousKey = I3.k_2.of(handle.groupStore.getPreviousKey(now, group.getGroupIdHex()));
                if (previousKey != null) {
                    byte[] previous = (byte[]) previousKey.n;
                    ids.add(MeshCrypto.deriveId(((Number) previousKey.b).longValue(), previous));
                }
            }
        }
        return ids;
    }

    /**
     * Drops invite bookkeeping older than seven days (604800000 ms = 7 × 86400000) and pending
     * invites older than one day. An entry exactly at the cutoff is kept. Storage is written only
     * when something was dropped.
     */
    public static void pruneExpired(MeshSessionHandle handle) {
        long now = ((Number) handle.clock.a()).longValue();
        // invite bookkeeping is kept for seven days
        long cutoff = now - 604800000L;
        l4.W_2 requestsFlow = handle.identityRequestsRef;
        List requests = (List) requestsFlow.getValue();
        l4.W_2 outgoingFlow = handle.outgoingRequestsRef;
        Map outgoing = (Map) outgoingFlow.getValue();
        Map shared = handle.sharedTimes;
        Map handled = handle.handledTimes;
        ArrayList keptRequests = new ArrayList<>();
        for (Object request : requests) {
            if (((MeshGroups.IdentityRequest) request).getAt() >= cutoff) {
                keptRequests.add(request);
            }
        }
        LinkedHashMap keptOutgoing = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) outgoing.entrySet()) {
            if (((MeshGroups.OutgoingRequest) entry.getValue()).getAt() >= cutoff) {
                keptOutgoing.put(entry.getKey(), entry.getValue());
            }
        }
        LinkedHashMap keptShared = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) shared.entrySet()) {
            if (((Number) entry.getValue()).longValue() >= cutoff) {
                keptShared.put(entry.getKey(), entry.getValue());
            }
        }
        LinkedHashMap keptHandled = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) handled.entrySet()) {
            if (((Number) entry.getValue()).longValue() >= cutoff) {
                keptHandled.put(entry.getKey(), entry.getValue());
            }
        }
        // Besides the age cutoff, handledTimes is held to 500 entries. The rebuilt map never
        // starts with a capacity below 16.
        if (keptHandled.size() > 500) {
            Iterable limited = J3.m_2.Y0(500, J3.m_2.V0((Iterable) keptHandled.entrySet(), new MultiComparator(7)));
            int capacity = J3.D_2.Z(J3.n_2.f0(limited, 10));
            keptHandled = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (Map.Entry entry : (Iterable<Map.Entry>) limited) {
                keptHandled.put(entry.getKey(), entry.getValue());
            }
        }
        // The filters only ever remove entries, so a change in any size is the only way the
        // contents can differ. Equal sizes mean there is nothing to save.
        if (keptRequests.size() != requests.size() || keptOutgoing.size() != outgoing.size()
                || keptShared.size() != shared.size() || keptHandled.size() != handled.size()) {
            // All four collections are replaced before persistInvites, which reads them back, so
            // the stored state matches the flows.
            requestsFlow.k(null, keptRequests);
            outgoingFlow.k(null, keptOutgoing);
            handle.sharedTimes = keptShared;
            handle.handledTimes = keptHandled;
            handle.persistInvites();
        }
        // Pending invites are never persisted, so trimming them writes nothing to storage.
        l4.W_2 pendingFlow = handle.pendingInvitesRef;
        List pending = (List) pendingFlow.getValue();
        ArrayList keptPending = new ArrayList<>();
        for (Object invite : pending) {
            // 86400000 ms is 24 hours, counted from receivedAt. An invite exactly one day old is
            // still kept.
            if (now - ((PendingInvite) invite).at <= 86400000L) {
                keptPending.add(invite);
            }
        }
        if (keptPending.size() != pending.size()) {
            pendingFlow.k(null, keptPending);
        }
    }

    /**
     * Checks run in this order: seen packet id, parse, known group, key for the epoch, decrypt,
     * text length, membership and block list, then signature and age for internet packets. The
     * packet id goes to tagged.B only after all of these pass, so a packet rejected here is
     * checked again in full if it arrives again.
     */
    public static void handlePacket(MeshSessionHandle handle, MeshEnvelope packet, TxFlowTask transport) {
        long now = ((Number) handle.clock.a()).longValue();
        synchronized (handle.lock) {
            String packetId = MeshCodec3.formatPacketId(packet);
            if (((HashSet) handle.tagged.A).contains(packetId)) {
                return;
            }
            NoiseState ciphertext = MeshCodec3.parseGroupKey(packet.payload);
            if (ciphertext == null) {
                return;
            }
            MeshGroup group = handle.groupStore.findGroup(HexCodec.bytesToHex(ciphertext.handshakeHash));
            if (group == null) {
                return;
            }
            String messagePacketId = MeshCodec3.formatPacketId(packet);
            byte[] key;
            // Only the current epoch or the single previous epoch that getPreviousKey still offers
            // can be decrypted. A packet from any other epoch is dropped.
            if (ciphertext.nonce == group.getEpoch()) {
                key = handle.groupStore.getKey(group.getGroupIdHex());
                if (key == null) {
                    return;
                }
            } else {
                I3.k_2 previousKey = I3.k_2.of(handle.groupStore.getPreviousKey(now, group.getGroupIdHex()));
                if (previousKey == null) {
                    return;
                }
                if (((Number) previousKey.b).longValue() != ciphertext.nonce) {
                    return;
                }
                key = (byte[]) previousKey.n;
                if (key == null) {
                    return;
                }
            }
            DecryptedGroupMessage message = GroupMessageCrypto.decryptGroupMessage(ciphertext, key);
            // Text over 2000 characters is dropped before anything is stored or counted.
            if (message == null || message.text.length() > 2000) {
                return;
            }
            GroupMember member = group.member(message.sender);
            if (member == null || (Boolean) handle.isBlocked.g(member.getFingerprint())) {
                return;
            }
            // Packets over local transports skip both the signature check and the age check.
            if (transport == TxFlowTask.INTERNET) {
                // packets relayed over the internet must carry the sender's signature
                byte[] signature = packet.signature;
                if (signature == null) {
                    return;
                }
                byte[] signedBytes = packet.encode();
                if (signedBytes == null) {
                    return;
                }
                byte[] signingKey = member.getSigningKey();
                // Key and signature lengths are checked before verifying. A throw from the
                // verifier rejects the packet.
                if (signingKey.length != 32 || signature.length != 64) {
                    return;
                }
                Object verified;
                try {
                    new i3.l_2(signingKey).b(signature, signedBytes);
                    verified = I3.B_2.a;
                } catch (Throwable error) {
                    verified = a.a_2.q(error);
                }
                if (verified instanceof I3.m_2) {
                    return;
                }
                // accept packets up to a day old and at most 15 minutes ahead
                long age = now - packet.timestamp;
                if (age > 86400000L || age < -900000L) {
                    return;
                }
            }
            handle.tagged.B(messagePacketId);
            // Our own messages are tagged before this return, so an echo of something we sent is
            // dropped at the first check from then on.
            if (Arrays.equals(message.sender, MeshRuntime.INSTANCE.loadIdentity().publicKey)) {
                return;
            }
            String groupIdHex = group.getGroupIdHex();
            // A repeated message id is dropped even when it arrives with a different packet id,
            // for example over a second transport.
            List existing = (List) ((Map) handle.messagesByGroupRef.getValue()).get(groupIdHex);
            if (existing != null) {
                for (Object item : existing) {
                    if (X3.j_2.a(((Message) item).id, message.id)) {
                        return;
                    }
                }
            }
            List current = (List) ((Map) handle.messagesByGroupRef.getValue()).get(groupIdHex);
            long latest;
            Message last;
            if (current != null && (last = (Message) J3.m_2.H0(current)) != null) {
                latest = last.at;
            } else {
                latest = Long.MIN_VALUE;
            }
            // The stored time is never later than now and never earlier than the last stored
            // message. Example: now = 1000, message.timestamp = 1500 and latest = 1200 give
            // min(1500, 1000) = 1000, then max(1000, 1200) = 1200. With no messages stored, latest
            // is Long.MIN_VALUE and at is just min(timestamp, now).
            long at = Math.max(Math.min(message.timestamp, now), latest);
            String nickname = member.getNickname();
            // An empty local nickname falls back to the nickname the sender put in the message.
            String displayName = nickname.length() == 0 ? message.nickname : nickname;
            handle.appendMessage(new Message(message.id, member.getFingerprint(), displayName, message.text, at, false,
                    Z3.a_2.D(transport), null), group);
            // Only groups other than the one currently open gain unread counts.
            if (!X3.j_2.a(handle.activeGroup, groupIdHex)) {
                l4.W_2 unread = handle.unreadCountsRef;
                Map counts = (Map) unread.getValue();
                Integer count = (Integer) ((Map) handle.unreadCountsRef.getValue()).get(groupIdHex);
                int updated = (count != null ? count : 0) + 1;
                Map map = J3.C_2.k0(counts, new I3.k_2(groupIdHex, updated));
                unread.k(null, map);
            }
        }
    }

    /**
     * Only the creator can invite. The group must exist, the member must be new, and the group
     * must have fewer than 16 members, so it holds at most 16 afterwards. The epoch is rotated
     * with the new member list first, so the invite carries the rotated key and epoch.
     */
    public final MeshCodec3 inviteMember(GroupMember member, String groupIdHex, W3.c_2 sink) {
        MeshGroupStore store = this.groupStore;
        MeshGroup group = store.findGroup(groupIdHex);
        if (group == null) {
            return new ErrorResult(PeerVerdict.STORE);
        }
        if (!isCreator(group)) {
            return new ErrorResult(PeerVerdict.NOT_CREATOR);
        }
        if (group.isMember(member.getFingerprint())) {
            return new ErrorResult(PeerVerdict.ALREADY);
        }
        if (group.getMembers().size() >= 16) {
            return new ErrorResult(PeerVerdict.FULL);
        }
        I3.k_2 rotated = I3.k_2.of(store.rotateGroup(groupIdHex, new ArrayList<>(J3.m_2.Q0(group.getMembers(), member))));
        if (rotated == null) {
            return new ErrorResult(PeerVerdict.SIGN);
        }
        MeshGroup updated = (MeshGroup) rotated.b;
        byte[] payload = buildInvitePayload(updated, (byte[]) rotated.n);
        if (payload == null) {
            return new ErrorResult(PeerVerdict.SIGN);
        }
        if (!(Boolean) sink.g(payload)) {
            return new ErrorResult(PeerVerdict.UNREACHABLE);
        }
        // The invited member is left out here because sink has already delivered the invite to it.
        relayToMembers(payload, updated, C.e.b0(member.getFingerprint()));
        postNotice(NoticeType.INVITED, member.getNickname(), updated);
        publishGroups();
        return new OkResult2(updated);
    }

    /**
     * Rebuilds the group's list with the new message, ordered by MultiComparator(6) and bounded by
     * 1000. The whole map is replaced, so collectors see a new value.
     */
    public final void appendMessage(Message message, MeshGroup group) {
        String groupIdHex = group.getGroupIdHex();
        l4.W_2 messages = this.messagesByGroupRef;
        List existing = (List) ((Map) messages.getValue()).get(groupIdHex);
        List updated = J3.m_2.Y0(1000, J3.m_2.V0(J3.m_2.Q0(existing == null ? J3.u_2.b : existing, message),
                new MultiComparator(6)));
        Map map = J3.C_2.k0((Map) messages.getValue(), new I3.k_2(groupIdHex, updated));
        messages.k(null, map);
    }

    /**
     * Accepts an invite only if its creator matches expectedCreator and isValid passes. For a
     * group we already know, the creator must be the same and the epoch must not go backwards; an
     * equal epoch is accepted again without a notice. If the invite lists us, we store it. If it
     * does not, the known group is removed.
     */
    public final void handleGroupInvite(String expectedCreator, String senderPubkey, byte[] data) {
        MeshGroup2 invite = MeshCodec3.parseGroupInvite(data);
        if (invite == null) {
            return;
        }
        String creatorFingerprint = invite.creatorFingerprint;
        if (!X3.j_2.a(expectedCreator, creatorFingerprint) || !invite.isValid()) {
            return;
        }
        String self = localFingerprint();
        MeshGroup group = new MeshGroup(HexCodec.bytesToHex(invite.groupId), invite.name, invite.created, invite.members,
                invite.creatorFingerprint);
        String groupIdHex = group.getGroupIdHex();
        MeshGroupStore store = this.groupStore;
        MeshGroup existing = store.findGroup(groupIdHex);
        long epoch = invite.created;
        if (existing != null && (!existing.hasSameCreator(group) || epoch < existing.getEpoch())) {
            return;
        }
        List members = invite.members;
        GroupMember own = null;
        for (Object candidate : members) {
            if (X3.j_2.a(((GroupMember) candidate).getFingerprint(), self)) {
                own = (GroupMember) candidate;
                break;
            }
        }
        // If our fingerprint is listed with another signing key, the whole invite is ignored,
        // including the removal branch below.
        if (own != null) {
            // the invite must list this device under its own signing key
            if (!Arrays.equals(own.getSigningKey(), MeshRuntime.INSTANCE.loadIdentity().publicKey)) {
                return;
            }
        }
        // The limit of 32 groups applies only to joining a new group. Updates to groups we already
        // have are never blocked by it.
        if (existing == null && store.getGroups().size() >= 32) {
            return;
        }
        for (Object candidate : members) {
            if (X3.j_2.a(((GroupMember) candidate).getFingerprint(), self)) {
                // If tryUpdate fails, nothing else happens: no Nostr key, no notice and no
                // publish.
                if (!store.saveGroup(group, invite.key)) {
                    return;
                }
                // Recording the sender's key against the creator is what lets handleInviteLink
                // accept later updates for this group from that key.
                if (senderPubkey != null) {
                    store.setNostrKey(senderPubkey, creatorFingerprint, group.getGroupIdHex());
                }
                if (existing == null) {
                    GroupMember creator = group.getCreator();
                    String nickname;
                    if (creator == null || (nickname = creator.getNickname()) == null) {
                        nickname = "?";
                    }
                    postNotice(NoticeType.ADDED_YOU, nickname, group);
                    l4.W_2 unread = this.unreadCountsRef;
                    Map counts = (Map) unread.getValue();
                    String addedGroupIdHex = group.getGroupIdHex();
                    Integer count = (Integer) ((Map) unread.getValue()).get(group.getGroupIdHex());
                    int updated = (count != null ? count : 0) + 1;
                    Map map = J3.C_2.k0(counts, new I3.k_2(addedGroupIdHex, updated));
                    unread.k(null, map);
                } else if (epoch > existing.getEpoch()) {
                    postNotice(NoticeType.KEY_CHANGED, String.valueOf(members.size()), group);
                }
                publishGroups();
                return;
            }
        }
        // this device is no longer a member
        if (existing != null) {
            store.removeGroup(existing.getGroupIdHex());
            clearGroupState(existing.getGroupIdHex());
            publishGroups();
        }
    }

    /**
     * Relay filters are synced only while a publisher is set. The group flow is updated either
     * way.
     */
    public final void publishGroups() {
        l4.W_2 groups = this.groupsFlowRef;
        ArrayList list = groupStore.getGroups();
        groups.k(null, list);
        if (meshPublisher != null) {
            ArrayList ids = collectDerivedIds(this);
            MeshRelayManager.INSTANCE.setFilters(ids);
        }
    }

    /**
     * A directly connected peer always takes priority. Once one matches, this returns even if
     * handler is null, so the packet is never also sent over Nostr. The Nostr path needs a
     * publisher, a record for the group and a Nostr key for the member; without any of them
     * nothing is sent.
     */
    public final void relayToMember(byte[] packet, GroupMember member, String groupIdHex) {
        MeshRouter2 links = MeshRuntime.meshNode;
        MeshPeer peer = null;
        if (links != null) {
            Iterable peers = MeshRuntime.latestPeers;
            if (peers != null) {
                for (Object candidate : peers) {
                    if (((MeshPeer) candidate).fingerprint().equals(member.getFingerprint())) {
                        peer = (MeshPeer) candidate;
                        break;
                    }
                }
            }
        }
        if (links != null && peer != null) {
            String address = peer.peerId;
            Handler handler = MeshRuntime.handler;
            if (handler != null) {
                handler.post(() -> new DispatchTask(address, packet, 0).a());
            }
            return;
        }
        MeshPublisher publisher = meshPublisher;
        if (publisher == null) {
            return;
        }
        MeshGroupRecord record = groupStore.findRecord(groupIdHex);
        if (record != null) {
            Map<String, String> nostr = record.getNostr();
            if (nostr != null) {
                String recipient = nostr.get(member.getFingerprint());
                if (recipient != null) {
                    // URL-safe Base64 without padding after the pyblock:meshgroup?d= prefix, which
                    // handleInviteLink strips again. For example, 3 bytes become 4 characters.
                    String encoded = Base64.getUrlEncoder().withoutPadding().encodeToString(packet);
                    publisher.sendMessage("pyblock:meshgroup?d=".concat(encoded), recipient);
                }
            }
        }
    }

    /**
     * Never sends to this device or to any fingerprint in skip.
     */
    public final void relayToMembers(byte[] packet, MeshGroup group, Set skip) {
        String self = localFingerprint();
        for (GroupMember member : group.getMembers()) {
            if (!X3.j_2.a(member.getFingerprint(), self) && !skip.contains(member.getFingerprint())) {
                relayToMember(packet, member, group.getGroupIdHex());
            }
        }
    }

    public final void clearGroupState(String groupIdHex) {
        l4.W_2 messages = this.messagesByGroupRef;
        Map remainingMessages = J3.C_2.g0(groupIdHex, (Map) messages.getValue());
        messages.k(null, remainingMessages);
        l4.W_2 unread = this.unreadCountsRef;
        Map remainingCounts = J3.C_2.g0(groupIdHex, (Map) unread.getValue());
        unread.k(null, remainingCounts);
    }

    public final String localFingerprint() {
        return MeshRuntime.INSTANCE.loadIdentity().fingerprint();
    }

    public final boolean isCreator(MeshGroup group) {
        return X3.j_2.a(group.getCreatorFingerprint(), localFingerprint());
    }

    public final boolean isUnverified(String groupIdHex, String fingerprint) {
        boolean unverified;
        synchronized (lock) {
            MeshGroupRecord record = groupStore.findRecord(groupIdHex);
            unverified = false;
            if (record != null) {
                Set<String> unverifiedMembers = record.getUnverified();
                if (unverifiedMembers != null && unverifiedMembers.contains(fingerprint)) {
                    unverified = true;
                }
            }
        }
        return unverified;
    }

    /**
     * Notices have an empty sender and name, and their time comes straight from clock, without the
     * clamp used for received messages.
     */
    public final void postNotice(NoticeType noticeType, String text, MeshGroup group) {
        appendMessage(new Message("notice-" + UUID.randomUUID(), "", "", text, ((Number) clock.a()).longValue(), false,
                J3.u_2.b, noticeType), group);
    }

    /**
     * Opening a group clears its unread count. Setting null only closes it and leaves all counts
     * as they are.
     */
    public final void setActiveGroup(String groupIdHex) {
        synchronized (lock) {
            this.activeGroup = groupIdHex;
            if (groupIdHex != null) {
                l4.W_2 unread = this.unreadCountsRef;
                Map remaining = J3.C_2.g0(groupIdHex, (Map) unread.getValue());
                unread.k(null, remaining);
            }
        }
    }

    /**
     * Stores an incoming identity request. req must be 16 hex characters and g must be non-empty.
     * A repeated id, an id in handledTimes, or a list already holding 50 requests is ignored.
     */
    public final void handleIdentityRequest(String sender, String nostrEventId) {
        LinkedHashMap query = MeshCodec3.parseQuery(nostrEventId);
        String requestId = (String) query.get("req");
        if (requestId == null) {
            return;
        }
        if (requestId.length() != 16 || HexCodec.hexToBytes(requestId) == null) {
            return;
        }
        String groupName = (String) query.get("g");
        if (groupName == null || groupName.length() <= 0) {
            return;
        }
        // Pruning first means expired requests do not count toward the limit of 50.
        pruneExpired(this);
        l4.W_2 requestsFlow = this.identityRequestsRef;
        List requests = (List) requestsFlow.getValue();
        for (Object request : requests) {
            if (X3.j_2.a(((MeshGroups.IdentityRequest) request).getId(), requestId)) {
                return;
            }
        }
        if (requests.size() < 50 && !this.handledTimes.containsKey(requestId)) {
            ArrayList updated = J3.m_2.Q0(requests,
                    new MeshGroups.IdentityRequest(requestId, sender, f4.k_2.X0(40, groupName),
                            ((Number) clock.a()).longValue()));
            requestsFlow.k(null, updated);
            persistInvites();
        }
    }

    /**
     * Accepts a response only for an outgoing request with the same id and sender pubkey. It needs
     * a 64-character hex fingerprint, a 32-byte signing key and a 64-byte signature over
     * requestId, our pubkey and the fingerprint. A signature or field that fails these checks
     * leaves the outgoing request in place.
     */
    public final void handleIdentityResponse(String senderPubkey, String nostrEventId) {
        LinkedHashMap query = MeshCodec3.parseQuery(nostrEventId);
        pruneExpired(this);
        String requestId = (String) query.get("res");
        if (requestId == null) {
            return;
        }
        MeshGroups.OutgoingRequest request = (MeshGroups.OutgoingRequest) ((Map) this.outgoingRequestsRef.getValue()).get(requestId);
        if (request == null) {
            return;
        }
        if (!X3.j_2.a(request.getPubkey(), senderPubkey)) {
            return;
        }
        String fingerprintParam = (String) query.get("fp");
        if (fingerprintParam == null) {
            fingerprintParam = "";
        }
        String signingKeyParam = (String) query.get("sk");
        if (signingKeyParam == null) {
            signingKeyParam = "";
        }
        String nicknameParam = (String) query.get("nick");
        if (nicknameParam == null) {
            nicknameParam = "";
        }
        // The fingerprint is lowercased before decoding, so uppercase hex is accepted and the
        // stored fingerprint is always lowercase.
        String fingerprint = fingerprintParam.toLowerCase(Locale.ROOT);
        GroupMember identity = null;
        if (fingerprint.length() == 64) {
            byte[] fingerprintBytes = HexCodec.hexToBytes(fingerprint);
            if (fingerprintBytes != null && fingerprintBytes.length == 32) {
                byte[] signingKeyBytes = HexCodec.hexToBytes(signingKeyParam);
                if (signingKeyBytes != null && signingKeyBytes.length == 32) {
                    identity = new GroupMember(fingerprint, HexCodec.bytesToHex(signingKeyBytes), f4.k_2.X0(50, nicknameParam));
                }
            }
        }
        if (identity == null) {
            return;
        }
        MeshPublisher publisher = meshPublisher;
        if (publisher == null) {
            return;
        }
        byte[] signingKey = identity.getSigningKey();
        String signatureParam = (String) query.get("sig");
        String signatureHex = signatureParam != null ? signatureParam : "";
        String requesterPubkeyHex = publisher.service.ownPubkey;
        String identityFingerprint = identity.getFingerprint();
        byte[] signature = HexCodec.hexToBytes(signatureHex);
        if (signature == null || signature.length != 64) {
            return;
        }
        // the responder signs the request id together with our pubkey and its fingerprint
        byte[] signedMessage = MeshIdCodec.build(requestId, requesterPubkeyHex, identityFingerprint);
        if (signedMessage == null || signingKey.length != 32 || signature.length != 64) {
            return;
        }
        Object verified;
        try {
            new i3.l_2(signingKey).b(signature, signedMessage);
            verified = I3.B_2.a;
        } catch (Throwable error) {
            verified = a.a_2.q(error);
        }
        if (verified instanceof I3.m_2) {
            return;
        }
        // The request is removed and saved before inviting, so it is used up even if inviteMember
        // fails.
        l4.W_2 outgoingFlow = this.outgoingRequestsRef;
        Map remaining = J3.C_2.g0(requestId, (Map) outgoingFlow.getValue());
        outgoingFlow.k(null, remaining);
        persistInvites();
        String memberFingerprint = identity.getFingerprint();
        String signingKeyHex = identity.getSigningKeyHex();
        String nickname = identity.getNickname();
        String displayName = nickname.length() == 0 ? f4.k_2.X0(8, senderPubkey) : nickname;
        // Only a successful invite records the responder's Nostr key and marks the member
        // unverified.
        if (inviteMember(new GroupMember(memberFingerprint, signingKeyHex, displayName), request.getGroupIdHex(),
                new C2.P0_2(publisher, 12, senderPubkey)) instanceof OkResult) {
            groupStore.setNostrKey(senderPubkey, identity.getFingerprint(), request.getGroupIdHex());
            groupStore.setVerified(true, request.getGroupIdHex(), identity.getFingerprint());
            publishGroups();
        }
    }

    /**
     * Only the creator acts on leave records, and the creator cannot leave. The record's epoch
     * must equal the current one, so a record from an earlier epoch is refused. The signature is
     * checked against the member's stored signing key before removeMember rotates the epoch.
     */
    public final void handleLeave(byte[] data, String expectedFingerprint) {
        synchronized (lock) {
            GroupRecord leave = MeshCodec3.parseGroupRecord(data);
            if (leave == null) {
                return;
            }
            MeshGroup group = groupStore.findGroup(HexCodec.bytesToHex(leave.groupID));
            if (group == null) {
                return;
            }
            if (!isCreator(group) || leave.memberID.equals(group.getCreatorFingerprint()) || leave.timestamp != group.getEpoch()) {
                return;
            }
            if (expectedFingerprint != null && !expectedFingerprint.equals(leave.memberID)) {
                return;
            }
            GroupMember member = null;
            for (GroupMember candidate : group.getMembers()) {
                if (X3.j_2.a(candidate.getFingerprint(), leave.memberID)) {
                    member = candidate;
                    break;
                }
            }
            if (member == null) {
                return;
            }
            if (!leave.verifySignature(member.getSigningKey())) {
                return;
            }
            removeMember(leave.memberID, group.getGroupIdHex(), NoticeType.LEFT);
        }
    }

    /**
     * Decoded data over 16384 bytes is refused before parsing. For a known group, the author must
     * be the creator's recorded Nostr key. For an unknown group, the author must have a
     * sharedTimes entry that survived pruning.
     */
    public final void handleInviteLink(String authorPubkeyHex, String url) {
        String encoded = f4.k_2.J0(url, "pyblock:meshgroup?d=");
        Object decoded;
        try {
            decoded = Base64.getUrlDecoder().decode(encoded);
        } catch (Throwable error) {
            decoded = a.a_2.q(error);
        }
        byte[] data = (byte[]) (decoded instanceof I3.m_2 ? null : decoded);
        if (data == null || data.length > 16384) {
            return;
        }
        MeshGroup2 invite = MeshCodec3.parseGroupInvite(data);
        if (invite == null) {
            return;
        }
        String groupIdHex = HexCodec.bytesToHex(invite.groupId);
        MeshGroupStore store = this.groupStore;
        MeshGroupRecord record = store.findRecord(groupIdHex);
        if (record != null) {
            // updates for a known group must come from its creator's Nostr key
            if (!X3.j_2.a(record.getNostr().get(record.getGroup().getCreatorFingerprint()), authorPubkeyHex)) {
                return;
            }
        } else {
            pruneExpired(this);
            if (sharedTimes.get(authorPubkeyHex) == null) {
                return;
            }
        }
        boolean isNew = record == null;
        handleGroupInvite(invite.creatorFingerprint, authorPubkeyHex, data);
        // Joining a new group removes the author's sharedTimes entry, so one share admits one
        // group. An invite that was refused keeps the entry.
        if (isNew && store.findGroup(groupIdHex) != null) {
            sharedTimes = J3.C_2.g0(authorPubkeyHex, sharedTimes);
            persistInvites();
        }
    }

    /**
     * Only the creator can remove, and never the creator itself. The epoch is rotated with the
     * remaining members and the new key is sent to them before the removed member gets its own
     * payload.
     */
    public final MeshCodec3 removeMember(String fingerprint, String groupIdHex, NoticeType reason) {
        MeshGroupStore store = this.groupStore;
        MeshGroup group = store.findGroup(groupIdHex);
        if (group == null) {
            return new ErrorResult(PeerVerdict.STORE);
        }
        if (!isCreator(group)) {
            return new ErrorResult(PeerVerdict.NOT_CREATOR);
        }
        GroupMember member = null;
        for (GroupMember candidate : group.getMembers()) {
            if (X3.j_2.a(candidate.getFingerprint(), fingerprint)) {
                member = candidate;
                break;
            }
        }
        if (member == null || fingerprint.equals(group.getCreatorFingerprint())) {
            return new ErrorResult(PeerVerdict.UNKNOWN_PEER);
        }
        ArrayList remaining = new ArrayList<>();
        for (GroupMember candidate : group.getMembers()) {
            if (!X3.j_2.a(candidate.getFingerprint(), fingerprint)) {
                remaining.add(candidate);
            }
        }
        I3.k_2 rotated = I3.k_2.of(store.rotateGroup(groupIdHex, remaining));
        if (rotated == null) {
            return new ErrorResult(PeerVerdict.SIGN);
        }
        MeshGroup updated = (MeshGroup) rotated.b;
        byte[] payload = buildInvitePayload(updated, (byte[]) rotated.n);
        if (payload == null) {
            return new ErrorResult(PeerVerdict.SIGN);
        }
        relayToMembers(payload, updated, J3.w_2.b);
        // the removed member gets the new member list with an all-zero key
        byte[] farewell = buildInvitePayload(updated, new byte[32]);
        if (farewell != null) {
            relayToMember(farewell, member, groupIdHex);
        }
        // Clears any unverified flag left for the removed member.
        store.setVerified(false, groupIdHex, fingerprint);
        postNotice(reason, member.getNickname(), updated);
        publishGroups();
        return new OkResult2(updated);
    }

    /**
     * Saves the four bookkeeping collections under the "invites" key. Pending invites are not
     * stored.
     */
    public final void persistInvites() {
        String encoded = MeshGroupStore.json.encodeToString(MeshGroups.InviteState.Companion.serializer(),
                new MeshGroups.InviteState((List) identityRequestsRef.getValue(), (Map) outgoingRequestsRef.getValue(),
                        sharedTimes, handledTimes));
        this.storage.sameText("invites", encoded);
    }

    /**
     * Signs groupID, epoch, key, encoded members and name, then writes fields 1 to 7 in that
     * order. Returns null if the members do not encode, if the creator fingerprint does not decode
     * to 32 bytes (64 hex characters), or if any write fails.
     */
    public final byte[] buildInvitePayload(MeshGroup group, byte[] key) {
        Curve25519Key identity = MeshRuntime.INSTANCE.loadIdentity();
        byte[] encodedMembers = MeshCodec3.encodeMembers(group.getMembers());
        byte[] result = null;
        MeshGroup2 invite;
        if (encodedMembers == null) {
            invite = null;
        } else {
            byte[] signature = identity.seal(MeshCodec3.deriveGroupKey(group.getGroupID(), group.getEpoch(), key,
                    encodedMembers, group.getName()));
            invite = new MeshGroup2(group.getGroupID(), group.getName(), key, group.getEpoch(), group.getMembers(),
                    group.getCreatorFingerprint(), signature);
        }
        if (invite != null) {
            byte[] members = MeshCodec3.encodeMembers(invite.members);
            if (members != null) {
                byte[] creator = HexCodec.hexToBytes(invite.creatorFingerprint);
                if (creator != null && creator.length == 32) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    if (MeshCodec3.writeLengthPrefixed(stream, 1, invite.groupId)) {
                        byte[] nameBytes = invite.name.getBytes(f4.a_2.a);
                        if (MeshCodec3.writeLengthPrefixed(stream, 2, nameBytes) && MeshCodec3.writeLengthPrefixed(stream, 3, invite.key)
                                && MeshCodec3.writeLengthPrefixed(stream, 4, MeshCodec3.toBigEndian4(invite.created))
                                && MeshCodec3.writeLengthPrefixed(stream, 5, members) && MeshCodec3.writeLengthPrefixed(stream, 6, creator)
                                && MeshCodec3.writeLengthPrefixed(stream, 7, invite.signature)) {
                            result = stream.toByteArray();
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Clears every group and all session state under lock, including the saved invites.
     */
    public final void reset() {
        synchronized (lock) {
            ArrayList groups = groupStore.getGroups();
            // Ids are collected first so that groupStore.getGroups() is not iterated while groups
            // are being removed.
            ArrayList groupIds = new ArrayList<>(J3.n_2.f0(groups, 10));
            for (MeshGroup group : (ArrayList<MeshGroup>) groups) {
                groupIds.add(group.getGroupIdHex());
            }
            for (String groupIdHex : (ArrayList<String>) groupIds) {
                groupStore.removeGroup(groupIdHex);
            }
            this.storage.sameText("invites", null);
            J3.u_2 emptyList = J3.u_2.b;
            this.identityRequestsRef.k(null, emptyList);
            J3.v_2 emptyMap = J3.v_2.b;
            this.outgoingRequestsRef.k(null, emptyMap);
            sharedTimes = emptyMap;
            this.handledTimes = emptyMap;
            this.pendingInvitesRef.k(null, emptyList);
            this.messagesByGroupRef.k(null, emptyMap);
            this.unreadCountsRef.k(null, emptyMap);
            activeGroup = null;
            // Publishes whatever the store holds after the removals, rather than assuming an empty
            // list.
            this.groupsFlowRef.k(null, groupStore.getGroups());
        }
    }
}
