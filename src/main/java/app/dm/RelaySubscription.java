/*
 * Routes frames from three kinds of relay WebSocket to their owners, and kind picks the branch in
 * each handler. Kind 0 fetches one author's kind-0 metadata and gives the owner a ProfilePreview
 * or null. Kind 1 checks kind-5373 mesh events, matches each to a local group key by topic and
 * passes it to the MeshSessionHandle. Other kinds deliver publish acks, caught-up notices and
 * de-duplicated kind-5374 events through GroupManager's listeners. For kind 1 and the group
 * relays, each state change first checks that the shared socket map still holds this exact socket,
 * so an old socket cannot remove, retry or re-mark a newer one stored under the same key.
 */
package app.dm;

import app.chat.GroupEventListener;
import app.group.CaughtUpListener;
import app.group.GroupManager;
import app.publish.PublishAckListener;
import com.dalvitor.pyblock.data.mesh.MeshCodec3;
import com.dalvitor.pyblock.data.mesh.MeshCrypto;
import com.dalvitor.pyblock.data.mesh.MeshGroup;
import com.dalvitor.pyblock.data.mesh.MeshGroupStore;
import com.dalvitor.pyblock.data.mesh.MeshRelayManager;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.mesh.MeshSessionHandle;
import com.dalvitor.pyblock.data.mesh.NoiseState;
import com.dalvitor.pyblock.data.mesh.MeshEnvelope;
import com.dalvitor.pyblock.data.mesh.TxFlowTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebSocket listener shared by three relay clients; {@code kind} selects the profile
 * lookup (0), the mesh relay manager (1) or the group relay manager (any other value).
 */
public final class RelaySubscription extends Y0.c_2 {
    /**
     * Set once at construction. The values 0 and 1 and every other value each select one branch in
     * all four handlers, except F, which acts only for 1 and 2.
     */
    public final int kind;
    /**
     * For kind 0 this is the author pubkey placed in the REQ filter and compared with each event's
     * pubkey. For the other kinds it is the key under which this socket is stored in
     * MeshRelayManager.sockets or GroupManager.connections.
     */
    public final String subscriptionId;
    public final Object owner;

    public RelaySubscription(String subscriptionId, Object owner, int kind) {
        super(0);
        this.kind = kind;
        this.subscriptionId = subscriptionId;
        this.owner = owner;
    }

    /**
     * For kind 1, the socket is dropped from both MeshRelayManager collections and a retry is
     * scheduled, but only if sockets still maps subscriptionId to this socket. Kind 2 hands the
     * same check to GroupManager.removeIfCurrent. Kind 0 and any kind above 2 do nothing here.
     */
    @Override
    public void F(N4.f_2 webSocket, String reason) {
        switch (kind) {
            case 1:
                {
                    String key = subscriptionId;
                    ConcurrentHashMap sockets = MeshRelayManager.sockets;
                    // This is an identity comparison, not equals. If another socket has since been
                    // stored under this key, removing or retrying would tear down that live socket
                    // instead.
                    if (sockets.get(key) == webSocket) {
                        MeshRelayManager.activeSockets.remove(key);
                        sockets.remove(key);
                        // The retry is scheduled only after both removals, so the key is already
                        // absent from activeSockets and sockets when scheduleRetry runs.
                        MeshRelayManager.scheduleRetry(key);
                    }
                    return;
                }
            case 2:
                {
                    String key = subscriptionId;
                    GroupManager.removeIfCurrent((GroupManager) owner, key, webSocket);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Does the same cleanup as F for kind 1 and the group relays, but here every kind other than 0
     * and 1 reaches GroupManager. For kind 0 the owner is given null, just as when the relay sends
     * EOSE.
     */
    @Override
    public final void I(N4.f_2 webSocket, Exception e) {
        switch (kind) {
            case 0:
                {
                    ((i4.q_2) owner).X(null);
                    return;
                }
            case 1:
                {
                    String key = subscriptionId;
                    ConcurrentHashMap sockets = MeshRelayManager.sockets;
                    if (sockets.get(key) == webSocket) {
                        MeshRelayManager.activeSockets.remove(key);
                        sockets.remove(key);
                        MeshRelayManager.scheduleRetry(key);
                    }
                    return;
                }
            default:
                {
                    String key = subscriptionId;
                    GroupManager.removeIfCurrent((GroupManager) owner, key, webSocket);
                    return;
                }
        }
    }

    /**
     * Kind 0 turns an EVENT frame into a ProfilePreview and an EOSE frame into null. Kind 1 checks
     * mesh events and routes them under session.lock. Other kinds ignore frames from a socket that
     * is no longer current in GroupManager.connections, then handle OK, EOSE and EVENT frames by
     * their prefix.
     */
    @Override
    public final void K(N4.f_2 webSocket, String message) {
        switch (kind) {
            case 0:
                {
                    Object parsed;
                    // A parse failure never leaves the handler: the catch stores a.a_2.q(e), and
                    // the cast below keeps the value only when it is not an I3.m_2. Otherwise
                    // array stays null and the frame is ignored.
                    try {
                        parsed = new JSONArray(message);
                    } catch (Throwable e) {
                        parsed = a.a_2.q(e);
                    }
                    JSONArray array = (JSONArray) (parsed instanceof I3.m_2 ? null : parsed);
                    if (array != null) {
                        // Element 0 is the frame type. For an EVENT frame, element 2 holds the
                        // event object; element 1 is not read in this branch.
                        String type = array.optString(0);
                        boolean isEvent = X3.j_2.a(type, "EVENT");
                        i4.i0_2 result = (i4.q_2) owner;
                        if (isEvent) {
                            JSONObject eventJson = array.optJSONObject(2);
                            if (eventJson != null) {
                                String eventText = eventJson.toString();
                                if (eventText != null) {
                                    NostrEvent event = GiftWrap.parseEvent(eventText);
                                    // The REQ filter is not relied on. The event must be kind 0,
                                    // its pubkey must be checked against subscriptionId, and it
                                    // must pass ChatOps.verify before any preview is
                                    // produced.
                                    if (event != null && event.kind == 0) {
                                        if (X3.j_2.a(event.pubkey, subscriptionId)) {
                                            if (ChatOps.verify(event)) {
                                                Object parsedContent;
                                                try {
                                                    String content = event.content;
                                                    parsedContent = new JSONObject(content);
                                                } catch (Throwable e) {
                                                    parsedContent = a.a_2.q(e);
                                                }
                                                JSONObject metadata = (JSONObject) (parsedContent instanceof I3.m_2 ? null : parsedContent);
                                                // Prefer a non-blank "display_name", fall back to a non-blank "name"
                                                String name;
                                                pickName: {
                                                    if (metadata != null) {
                                                        name = metadata.optString("display_name");
                                                        if (name != null) {
                                                            // A display_name that f4.k_2.D0 rejects is set to
                                                            // null, so the code falls through to "name". When
                                                            // both fail, name ends up null.
                                                            if (f4.k_2.D0(name)) {
                                                                name = null;
                                                            }
                                                            if (name != null) {
                                                                break pickName;
                                                            }
                                                        }
                                                    }
                                                    // Reached when metadata is null or display_name was
                                                    // unusable. The order of the checks means optString
                                                    // is only called on a non-null metadata.
                                                    if (metadata == null || (name = metadata.optString("name")) == null
                                                            || f4.k_2.D0(name)) {
                                                        name = null;
                                                    }
                                                }
                                                // Only a chosen name goes through f4.k_2.X0 with 64;
                                                // a null name stays null in the preview.
                                                String displayName = name != null ? f4.k_2.X0(64, name) : null;
                                                String pictureUrl = null;
                                                if (metadata != null) {
                                                    String picture = metadata.optString("picture");
                                                    if (picture != null && f4.r_2.l0(false, picture, "https://")) {
                                                        pictureUrl = picture;
                                                    }
                                                }
                                                // An event that fails any check above leads to no
                                                // call here. The owner then hears only from the
                                                // later EOSE frame or from I.
                                                result.X(new ProfilePreview(displayName, pictureUrl));
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (X3.j_2.a(type, "EOSE")) {
                            // EOSE always yields null, even after a preview was already delivered
                            // for the same request.
                            result.X(null);
                        }
                    }
                    return;
                }
            case 1:
                // A prefix check on the raw text skips the JSON parse for every frame that does
                // not start with ["EVENT".
                if (f4.r_2.l0(false, message, "[\"EVENT\"")) {
                    MeshRelayManager manager = (MeshRelayManager) owner;
                    Object parsed;
                    try {
                        JSONObject object = new JSONArray(message).optJSONObject(2);
                        if (object != null) {
                            // MeshRelayManager.parseEvent builds the event from element 2. A
                            // missing element 2 leaves parsed null, and a throw is handled the
                            // same way as in the profile branch.
                            parsed = MeshRelayManager.parseEvent(manager, object);
                        } else {
                            parsed = null;
                        }
                    } catch (Throwable e) {
                        parsed = a.a_2.q(e);
                    }
                    NostrEvent event = (NostrEvent) (parsed instanceof I3.m_2 ? null : parsed);
                    // Kind 5373 is checked here and again in the acceptance test below.
                    if (event != null && event.kind == 5373) {
                        MeshSessionHandle session = MeshRuntime.groupsOrNull();
                        if (session != null) {
                            // The clock value is divided by 1000 so it can be compared with
                            // createdAt in seconds. For a clock of 5000000 that gives 5000, so
                            // createdAt must be below 6800.
                            long nowSeconds = ((Number) session.clock.invoke()).longValue() / 1000;
                            ArrayList topicTags = new ArrayList<>();
                            Iterator iterator = event.tags.iterator();
                            while (iterator.hasNext()) {
                                Object tag = iterator.next();
                                // Collects every tag for which X3.j_2.a accepts J3.m_2.z0 of the
                                // tag and "t". The topic is read from these tags.
                                if (X3.j_2.a(J3.m_2.z0((List) tag), "t")) {
                                    topicTags.add(tag);
                                }
                            }
                            String topic;
                            // Accepts only events with exactly one such tag of at least two
                            // entries, content of at most 90000 characters, and a createdAt less
                            // than 1800 seconds past now. Two such tags, or one with a single
                            // entry, drop the event before ChatOps.verify is called.
                            if (event.kind == 5373 && topicTags.size() == 1 && ((List) topicTags.get(0)).size() >= 2
                                    && event.content.length() <= 90000 && event.createdAt < nowSeconds + 1800L) {
                                if (ChatOps.verify(event)) {
                                    // Entry 1 of the single tag is the topic that a group key must
                                    // derive.
                                    topic = (String) ((List) topicTags.get(0)).get(1);
                                } else {
                                    topic = null;
                                }
                            } else {
                                topic = null;
                            }
                            if (topic != null) {
                                // The whole group search and the handlePacket call hold
                                // session.lock, so they do not interleave with other code that
                                // takes the same lock.
                                synchronized (session.lock) {
                                    // Find the group whose current or previous key derives this topic
                                    groups: for (MeshGroup group : (ArrayList<MeshGroup>) session.groupStore.getGroups()) {
                                        // The current key, if the store has one, is paired with
                                        // the group's epoch as the first candidate.
                                        byte[] currentKey = session.groupStore.getKey(group.getGroupIdHex());
                                        I3.k_2 current;
                                        if (currentKey != null) {
                                            Long epoch = group.getEpoch();
                                            current = new I3.k_2(epoch, currentKey);
                                        } else {
                                            current = null;
                                        }
                                        I3.k_2[] candidates = new I3.k_2[2];
                                        candidates[0] = current;
                                        MeshGroupStore store = session.groupStore;
                                        String groupIdHex = group.getGroupIdHex();
                                        // The second candidate is the previous key that the store
                                        // returns for its clock's current value. A null Pair
                                        // leaves this slot null.
                                        kotlin.Pair previous = store.getPreviousKey(((Number) store.getClock().invoke()).longValue(), groupIdHex);
                                        candidates[1] = previous != null ? new I3.k_2(previous.getFirst(), previous.getSecond()) : null;
                                        // The two-slot array goes through J3.l_2.n0 before
                                        // iteration. Each candidate is read as an epoch from field
                                        // b and a key from field n.
                                        Iterator candidateIterator = ((ArrayList) J3.l_2.n0(candidates)).iterator();
                                        long keyEpoch;
                                        byte[] key;
                                        // Tries the candidates in order, current before previous.
                                        // If none derives the topic through MeshCrypto.deriveId,
                                        // the labelled continue moves on to the next group.
                                        do {
                                            if (!candidateIterator.hasNext()) {
                                                continue groups;
                                            }
                                            I3.k_2 candidate = (I3.k_2) candidateIterator.next();
                                            keyEpoch = ((Number) candidate.b).longValue();
                                            key = (byte[]) candidate.n;
                                        } while (!MeshCrypto.deriveId(keyEpoch, key).equals(topic));
                                        // The content is opened with the matching epoch and key; a
                                        // null packet drops the event.
                                        MeshEnvelope packet = MeshCrypto.open(keyEpoch, event.content, key);
                                        if (packet != null) {
                                            NoiseState state = MeshCodec3.parseGroupKey(packet.payload);
                                            // The decoded group key must name this group, with
                                            // handshakeHash equal to the group ID, and carry the
                                            // same epoch as the key that opened it. A packet
                                            // opened with one group's key but claiming another
                                            // group or epoch is not handled.
                                            if (state != null
                                                    && (Arrays.equals(state.handshakeHash, group.getGroupID()) && state.nonce == keyEpoch)) {
                                                MeshSessionHandle.handlePacket(session, packet, TxFlowTask.INTERNET);
                                            }
                                        }
                                        // The first group whose key derives the topic ends the
                                        // search, whether or not the packet was accepted. No other
                                        // group is tried for that event.
                                        break;
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
                return;
            default:
                // Every frame from a socket that is no longer the one stored for this key is
                // ignored, including OK and EOSE.
                if (GroupManager.connections.get(subscriptionId) == webSocket) {
                    String key = subscriptionId;
                    if (f4.r_2.l0(false, message, "[\"OK\"")) {
                        Object parsed;
                        try {
                            parsed = new JSONArray(message);
                        } catch (Throwable e) {
                            parsed = a.a_2.q(e);
                        }
                        JSONArray array = (JSONArray) (!(parsed instanceof I3.m_2) ? parsed : null);
                        if (array != null) {
                            PublishAckListener listener = GroupManager.publishAckListener;
                            if (listener != null) {
                                String eventId = array.optString(1);
                                // A missing or non-boolean element 2 reports the publish as
                                // failed, because optBoolean defaults to false here. With no
                                // listener set, the ack is dropped.
                                listener.onPublishResult(eventId, array.optBoolean(2, false));
                            }
                        }
                    } else if (f4.r_2.l0(false, message, "[\"EOSE\"")) {
                        // The relay key is recorded in eoseRelays first. The caught-up listener
                        // then fires each time allCaughtUp returns true after an EOSE, so it can
                        // fire more than once.
                        GroupManager.eoseRelays.add(key);
                        if (GroupManager.allCaughtUp()) {
                            CaughtUpListener listener = GroupManager.caughtUpListener;
                            if (listener != null) {
                                listener.onCaughtUp();
                            }
                        }
                    } else if (f4.r_2.l0(false, message, "[\"EVENT\"") && message.length() <= 98192) {
                        // EVENT frames longer than 98192 characters never reach this parse, and
                        // frames whose element 1 is not "gr" are dropped after it.
                        Object parsed;
                        try {
                            parsed = new JSONArray(message);
                        } catch (Throwable e) {
                            parsed = a.a_2.q(e);
                        }
                        JSONArray array = (JSONArray) (parsed instanceof I3.m_2 ? null : parsed);
                        if (array != null && X3.j_2.a(array.optString(1), "gr")) {
                            JSONObject object = array.optJSONObject(2);
                            if (object != null) {
                                NostrEvent event = null;
                                try {
                                    // A missing tags array becomes empty, and tag entries that are
                                    // not arrays are skipped rather than failing the event.
                                    JSONArray tagsJson = object.optJSONArray("tags");
                                    if (tagsJson == null) {
                                        tagsJson = new JSONArray();
                                    }
                                    ArrayList tags = new ArrayList<>();
                                    int length = tagsJson.length();
                                    for (int i = 0; i < length; i++) {
                                        JSONArray tagJson = tagsJson.optJSONArray(i);
                                        if (tagJson != null) {
                                            // Each tag is copied by index into a list of strings.
                                            // The value of J3.n_2.f0 only sets the list's initial
                                            // capacity.
                                            c4.b_2 range = I4.d_2.O0(0, tagJson.length());
                                            int capacity = J3.n_2.f0(range, 10);
                                            ArrayList values = new ArrayList<>(capacity);
                                            c4.c_2 rangeIterator = range.iterator();
                                            while (rangeIterator.A) {
                                                values.add(tagJson.optString(rangeIterator.a()));
                                            }
                                            tags.add(values);
                                        }
                                    }
                                    // getString, getLong and getInt throw for missing or mistyped
                                    // fields, and the empty catch then leaves event null. Only sig
                                    // is optional.
                                    String id = object.getString("id");
                                    String pubkey = object.getString("pubkey");
                                    long createdAt = object.getLong("created_at");
                                    int eventKind = object.getInt("kind");
                                    String content = object.getString("content");
                                    String sig = object.optString("sig");
                                    event = new NostrEvent(id, pubkey, createdAt, eventKind, tags, content, sig);
                                } catch (Exception e) {}
                                // Only kind 5374 passes. seenIds.add returns false for an id
                                // already seen, so a repeat from any relay is dropped.
                                if (event != null && event.kind == 5374) {
                                    Set seenIds = GroupManager.seenIds;
                                    if (seenIds.add(event.id)) {
                                        // Keep the de-duplication set bounded
                                        if (seenIds.size() > 8000) {
                                            synchronized (seenIds) {
                                                Iterator iterator = seenIds.iterator();
                                                for (int removed = 0; removed < 2000; removed++) {
                                                    if (iterator.hasNext()) {
                                                        iterator.next();
                                                        iterator.remove();
                                                    }
                                                }
                                            }
                                        }
                                        // The event reaches the listener only after
                                        // de-duplication, and not at all when no listener is set.
                                        GroupEventListener listener = GroupManager.eventListener;
                                        if (listener != null) {
                                            listener.onEvent(event);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
        }
    }

    /**
     * Sends the first request on this socket. Kind 0 writes the REQ itself. Kind 1 and the group
     * relays pass the socket to their manager's sendRequest, after the same current-socket check
     * used in F and I.
     */
    @Override
    public final void L(A4.J_2 webSocket, A4.E_2 response) throws JSONException {
        switch (kind) {
            case 0:
                {
                    // The filter asks for at most one kind-0 event by this author, under the
                    // subscription id "import-k0".
                    JSONObject filter = new JSONObject().put("kinds", new JSONArray().put(0))
                            .put("authors", new JSONArray().put(subscriptionId)).put("limit", 1);
                    String request = new JSONArray().put("REQ").put("import-k0").put(filter).toString();
                    ((N4.f_2) webSocket).g(request);
                    return;
                }
            case 1:
                {
                    ConcurrentHashMap sockets = MeshRelayManager.sockets;
                    String key = subscriptionId;
                    if (sockets.get(key) == webSocket) {
                        // The backoffs entry is removed only for the current socket, and the key
                        // is marked active before sendRequest runs.
                        MeshRelayManager.backoffs.remove(key);
                        MeshRelayManager.activeSockets.add(key);
                        MeshRelayManager.sendRequest(webSocket);
                    }
                    return;
                }
            default:
                {
                    ConcurrentHashMap connections = GroupManager.connections;
                    String key = subscriptionId;
                    if (connections.get(key) == webSocket) {
                        // The retry count is cleared and the key added to openKeys before
                        // updateOpenState, so that call sees this relay as open. The request goes
                        // out last.
                        GroupManager.retryCounts.remove(key);
                        GroupManager.openKeys.add(key);
                        GroupManager.updateOpenState();
                        GroupManager.sendRequest((http.WebSocket) webSocket);
                    }
                    return;
                }
        }
    }
}
