/*
 * Validates events sent by mesh peers, publishes the accepted ones with RelayPublishTask, sends a
 * locally produced record to one peer at a time, and fetches stored events for the own key from
 * peers. onIncomingEvent checks an incoming event, applies rate limits and queues it in
 * pendingEvents for attemptSend; completeEvent then sends a one-byte status to every peer that
 * asked for it. routeEvent sends a record to a random eligible peer as a type-1 frame and
 * schedules retries; handleResponse either finishes the record or passes it back to routeEvent for
 * another peer. dispatchToPeers sends type-3 fetch requests, and handleReceipt imports the kind
 * 1059 events that come back. These paths share maps keyed by event id, request id and peer, plus
 * the 32-bit counter nextId; reset clears all of them and gives waiting records a null result.
 */
package com.dalvitor.pyblock.data.mesh;

import android.content.Context;

import app.canary.SpaceRegistry;
import checks.NullChecks;
import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.CollectionsKt2;
import collections.EmptyList;
import collections.EmptySet;
import collections.StringDeque;
import core.CryptoException;
import core.Pair;
import coroutines.Launcher;
import app.dm.ActionRunner;
import app.dm.ChatOps;
import app.dm.ChatViewModel;
import app.dm.FilterPredicate;
import app.dm.MeshPublisher;
import app.dm.MultiLambda;
import app.dm.NostrEvent;
import app.dm.PruneFilter;
import app.dm.SwitchLambda;
import functions.Callback;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonObjectBuilder;
import json.JsonValues;
import jsonutil.JsonWriter;
import results.ResultUtils;
import tasks.ImportEventTask;
import text.Charsets;
import app.tor.TorManager;
import app.util2.CommonUtils;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MeshRouter3 {
    /**
     * Retry offsets for routeEvent, in seconds after the first send; each delay below 660 is
     * scheduled, which here is all four.
     */
    public static final long[] RETRY_DELAYS_SECONDS = {20, 60, 180, 420};
    public final MeshDispatch platform;
    /**
     * Maps a peer id to a long whose bits MeshCodec2.hasFlag16 tests; its keys are the peers that
     * snapshotPeers and dispatchToPeers consider.
     */
    public final HashMap lastSeenTimes = new HashMap();
    /**
     * Maps a peer id to the name used by the trust and known-peer checks; dispatchToPeers and
     * retransmit skip a peer with no entry.
     */
    public final HashMap peerNames = new HashMap();
    public final HashMap peerLinks = new HashMap();
    /**
     * Time, in seconds, last recorded for a peer connection; isOnlineReady uses the current time
     * instead while MeshDispatch reports a connection.
     */
    public Long lastPeerTime = null;
    /**
     * Request id counter; it starts at a random value below one million and advances modulo 2^32,
     * so ids stay within 0..4294967295.
     */
    public long nextId = (long) (Math.random() * 1000000.0d);
    /**
     * Maps an event id to the QueuedMessage still being published, in insertion order;
     * onIncomingEvent refuses new events once it holds 32 entries.
     */
    public final LinkedHashMap pendingEvents = new LinkedHashMap();
    /**
     * Maps an event id to a pair of final status (null while the event is in flight) and the time
     * it was recorded, so a repeated event is answered without being published again.
     */
    public final LinkedHashMap completedStatus = new LinkedHashMap();
    public final LinkedHashSet seenSet = new LinkedHashSet();
    /**
     * Maps a sender to the times of its accepted events, keeping at most 20; once 20 of them count
     * as recent, that sender is refused.
     */
    public final HashMap peerRequestTimes = new HashMap();
    /**
     * Times of all accepted events; onIncomingEvent refuses new events at 100 recent entries, and
     * pruneState drops entries that are an hour old.
     */
    public final StringDeque globalRequestTimes = new StringDeque();
    /**
     * Maps a key to at most six grant times, used by tryAcquireSlot.
     */
    public final HashMap keyRequestTimes = new HashMap();
    /**
     * Keys already granted by tryAcquireSlot; a key in this set is not granted again until reset
     * clears it.
     */
    public final HashSet grantedKeys = new HashSet();
    public int queuedCount = 0;
    /**
     * Maps a request id to the WrapRecord waiting for an answer from its current target peer.
     */
    public final HashMap outgoingEvents = new HashMap();
    /**
     * Maps "peer/requestId" of an earlier, abandoned attempt to a WrapInfo, so a late answer from
     * that peer can still complete the record.
     */
    public final LinkedHashMap relayedEvents = new LinkedHashMap();
    /**
     * Maps a peer to the time of the last fetch request sent to it; dispatchToPeers uses it to
     * keep requests to one peer 300 s apart.
     */
    public final HashMap lastSendTimes = new HashMap();
    /**
     * Maps a fetch request id to the peer it was sent to, oldest first, keeping at most 16;
     * handleReceipt accepts only replies that match an entry.
     */
    public final LinkedHashMap sentKeys = new LinkedHashMap();
    /**
     * Time the last fetch finished; dispatchToPeers uses it to start the next fetch later than 72
     * hours back.
     */
    public Long lastCleanupTime = null;

    public MeshRouter3(MeshDispatch meshDispatch) {
        this.platform = meshDispatch;
    }

    /**
     * Builds a JSON filter with one kind, one tag key listing the given values, and the since and
     * limit numbers. For example, (1059, "#p", [k], 1000, 50) gives kinds [1059], #p [k], since
     * 1000 and limit 50. An empty values list gives an empty array under tagName.
     */
    public static String buildRequest(int kind, String tagName, List values, long since, int limit) {
        JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
        jsonObjectBuilder.put("kinds", new JsonArray(CommonUtils.singletonListOf(JsonValues.ofNumber(kind))));
        ArrayList arrayList = new ArrayList(CollectionsKt2.collectionSizeOrDefault(values, 10));
        Iterator it = values.iterator();
        while (it.hasNext()) {
            arrayList.add(JsonValues.ofString((String) it.next()));
        }
        jsonObjectBuilder.put(tagName, new JsonArray(arrayList));
        JsonWriter.putNumber(jsonObjectBuilder, "since", since);
        JsonWriter.putNumber(jsonObjectBuilder, "limit", limit);
        return jsonObjectBuilder.build().toString();
    }

    /**
     * Grants a key at most once until reset. A grant needs isOnlineReady, a trusted key, no
     * earlier grant, and fewer than six recent times as MeshCodec2.countRecent counts them. On
     * success the time is appended, the history is cut to its newest six entries and the key is
     * marked as granted. On failure nothing changes.
     */
    public final boolean tryAcquireSlot(long now, String key) {
        HashMap hashMap = this.keyRequestTimes;
        StringDeque stringDeque = (StringDeque) hashMap.get(key);
        List history = stringDeque != null ? CollectionUtils.toList(stringDeque) : EmptyList.INSTANCE;
        Set set = MeshCodec2.requiredFields;
        boolean isOnlineReady = isOnlineReady();
        boolean isPeerTrusted = MeshDispatch.isPeerTrusted(key);
        HashSet hashSet = this.grantedKeys;
        boolean contains = hashSet.contains(key);
        if (isOnlineReady && isPeerTrusted && !contains && MeshCodec2.countRecent(history, now) < 6) {
            Object obj = hashMap.get(key);
            if (obj == null) {
                obj = new StringDeque();
                hashMap.put(key, obj);
            }
            StringDeque keyTimes = (StringDeque) obj;
            keyTimes.addLast(Long.valueOf(now));
            // Removes the oldest times first, so at most six remain.
            while (keyTimes.size > 6) {
                keyTimes.removeFirst();
            }
            hashSet.add(key);
            return true;
        }
        return false;
    }

    /**
     * Publishes a queued message once. It does nothing if the message is no longer the one pending
     * under its id or its acked flag is set. It gives up with status 3 once 600 s have passed
     * since createdAt, and it tries again through DeferredSend after 15 s while Tor is enabled but
     * not ready.
     */
    public final void attemptSend(QueuedMessage queuedMessage) {
        if (this.pendingEvents.get(queuedMessage.messageId) == queuedMessage && !queuedMessage.acked) {
            // Example: a message created at 1000 and checked at 1600 is 600 s old, so it completes
            // with status 3 and every waiting peer receives that byte.
            if (nowSeconds() - queuedMessage.createdAt >= 600) {
                completeEvent(queuedMessage, 3);
                return;
            }
            TorManager torManager = TorManager.INSTANCE;
            if (TorManager.enabled) {
                TorManager torManager2 = TorManager.INSTANCE;
                if (!TorManager.isReady()) {
                    MeshDispatch.scheduleTask(15000L, new DeferredSend(this, queuedMessage, 1));
                    return;
                }
            }
            // The flag is set before the launch, so a second call for the same message returns at
            // the first check while the publish is running.
            queuedMessage.acked = true;
            String json = queuedMessage.json;
            String messageId = queuedMessage.messageId;
            int kind = queuedMessage.attempts;
            SwitchLambda switchLambda = new SwitchLambda(this, 10, queuedMessage);
            Context appCtx = MeshRuntime.appCtx;
            // The publish runs asynchronously on MeshRuntime.scope and receives the SwitchLambda
            // built above.
            Launcher.launch(MeshRuntime.scope, null, null, new RelayPublishTask(appCtx, kind, json, messageId, switchLambda, null), 3);
        }
    }

    /**
     * Returns true when MeshCodec2.selectPubkeys finds at least one peer with nothing excluded.
     * Visibility is forced to OFF while SpaceRegistry.isOpen() holds, the same rule routeEvent
     * uses.
     */
    public final synchronized boolean hasEligiblePeers() {
        Set set = MeshCodec2.requiredFields;
        ArrayList snapshotPeers = snapshotPeers();
        VisibilityMode visibilityMode = SpaceRegistry.isOpen() ? VisibilityMode.OFF : (VisibilityMode) MeshRuntime.discoverableBy.getValue();
        return !MeshCodec2.selectPubkeys(snapshotPeers, visibilityMode, EmptySet.INSTANCE).isEmpty();
    }

    /**
     * Turns each peer in lastSeenTimes into a PeerCandidate2 holding reachability, the flag bit,
     * the known-peer check and trust. A missing name becomes the empty string, and an empty name
     * is never counted as trusted.
     */
    public final ArrayList snapshotPeers() {
        HashMap hashMap = this.lastSeenTimes;
        ArrayList arrayList = new ArrayList(hashMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String peer = (String) entry.getKey();
            long longValue = ((Number) entry.getValue()).longValue();
            String name = (String) this.peerNames.get(peer);
            if (name == null) {
                name = "";
            }
            boolean isPeerReachable = MeshDispatch.isPeerReachable(peer);
            Set set = MeshCodec2.requiredFields;
            arrayList.add(new PeerCandidate2(peer, isPeerReachable, MeshCodec2.hasFlag16(longValue), MeshDispatch.isKnownPeer(name), name.length() > 0 && MeshDispatch.isPeerTrusted(name)));
        }
        return arrayList;
    }

    /**
     * Asks each qualifying peer for stored events addressed to the own key. A peer qualifies when
     * beacons are enabled, there is no connection, its name is trusted, its flag bit is set, it is
     * reachable, and it has not been asked in the last 300 s.
     */
    public final void dispatchToPeers(Set skipThrottle) {
        long nowSeconds = nowSeconds();
        MeshRuntime meshRuntime = MeshRuntime.INSTANCE;
        MeshPublisher meshPublisher = MeshRuntime.groupSession;
        // Only the own key of the active group session is requested; with no session the list is
        // empty and the method returns before looking at any peer.
        Iterable candidates = meshPublisher != null ? CommonUtils.singletonListOf(meshPublisher.service.ownPubkey) : EmptyList.INSTANCE;
        ArrayList arrayList = new ArrayList();
        for (Object obj : candidates) {
            if (((String) obj).length() == 64) {
                arrayList.add(obj);
            }
        }
        // Keys must be 64 characters long, duplicates are removed, and at most four keys are sent.
        List pubkeys = CollectionUtils.take(CollectionUtils.distinct(arrayList), 4);
        if (pubkeys.isEmpty()) {
            return;
        }
        for (Map.Entry entry : (Set<Map.Entry>) this.lastSeenTimes.entrySet()) {
            String peer = (String) entry.getKey();
            long longValue = ((Number) entry.getValue()).longValue();
            String name = (String) this.peerNames.get(peer);
            if (name == null) {
                continue;
            }
            Long lastSent;
            // Peers in skipThrottle are treated as never asked, so the 300 s spacing does not
            // apply to them.
            if (skipThrottle.contains(peer)) {
                lastSent = null;
            } else {
                lastSent = (Long) this.lastSendTimes.get(peer);
            }
            Set set = MeshCodec2.requiredFields;
            boolean isBeaconEnabled = MeshDispatch.isBeaconEnabled();
            boolean isConnected = MeshDispatch.isConnected();
            boolean isPeerTrusted = MeshDispatch.isPeerTrusted(name);
            boolean hasFlag16 = MeshCodec2.hasFlag16(longValue);
            boolean isPeerReachable = MeshDispatch.isPeerReachable(peer);
            // Example: a last request at 1000 and a current time of 1250 give 250, which is below
            // 300, so the peer is skipped until 1300.
            if (isBeaconEnabled && !isConnected && isPeerTrusted && hasFlag16 && isPeerReachable && (lastSent == null || nowSeconds - lastSent.longValue() >= 300)) {
                this.lastSendTimes.put(peer, Long.valueOf(nowSeconds));
                // Wraps at 32 bits, so 0 follows 4294967295.
                long requestId = (this.nextId + 1) & 4294967295L;
                this.nextId = requestId;
                this.sentKeys.put(Long.valueOf(requestId), peer);
                // Evicts the oldest request ids first; handleReceipt then ignores any reply that
                // carries an evicted id.
                while (this.sentKeys.size() > 16) {
                    LinkedHashMap linkedHashMap = this.sentKeys;
                    Set keySet = linkedHashMap.keySet();
                    NullChecks.checkExpressionNotNull("<get-keys>(...)", keySet);
                    linkedHashMap.remove(CollectionUtils.first((Iterable) keySet));
                }
                Set set2 = MeshCodec2.requiredFields;
                Long cleanupTime = this.lastCleanupTime;
                // Looks back 72 hours, or to 49 hours before the last finished fetch if that is
                // later. Example: now 1,000,000 and a last fetch at 996,400 give max(740,800,
                // 820,000) = 820,000.
                long since = nowSeconds - 259200;
                if (cleanupTime != null) {
                    since = Math.max(since, cleanupTime.longValue() - 176400);
                }
                // Header, start time and the number of keys, followed by the raw keys.
                byte[] header = ArrayUtils.plus(ArrayUtils.plus(MeshCodec2.buildHeader(3, requestId), MeshCodec2.uint32Bytes(since)), new byte[]{(byte) pubkeys.size()});
                // Each 64-character hex key becomes 32 bytes, so with k keys the payload after the
                // count byte is 32·k bytes.
                byte[] keyBytes = new byte[0];
                Iterator it = pubkeys.iterator();
                while (it.hasNext()) {
                    keyBytes = ArrayUtils.plus(keyBytes, SecureUtils.hexToBytes((String) it.next()));
                }
                MeshDispatch.sendTypedToPeer(ArrayUtils.plus(header, keyBytes), peer);
            }
        }
    }

    /**
     * Accepts a fetched reply only from the peer that the request id was sent to. A non-empty
     * event that parses as kind 1059 goes to the group session's executor as an ImportEventTask.
     * Other events are dropped, and nothing is imported when there is no session.
     */
    public final void handleReceipt(String peer, FetchedEvent fetchedEvent) {
        if (!NullChecks.areEqual(this.sentKeys.get(Long.valueOf(fetchedEvent.requestId)), peer)) {
            return;
        }
        if (fetchedEvent.event.length() > 0) {
            Set set = MeshCodec2.requiredFields;
            NostrEvent parseEventJson = MeshCodec2.parseEventJson(fetchedEvent.event);
            if (parseEventJson != null && parseEventJson.kind == 1059) {
                List events = CommonUtils.singletonListOf(fetchedEvent.event);
                MeshRuntime meshRuntime = MeshRuntime.INSTANCE;
                MeshPublisher meshPublisher = MeshRuntime.groupSession;
                if (meshPublisher != null) {
                    for (String event : (List<String>) events) {
                        ChatViewModel service = meshPublisher.service;
                        service.executor.execute(new ImportEventTask(meshPublisher, service, event));
                    }
                }
            }
        }
        // The last reply closes the request and sets lastCleanupTime, which narrows the since
        // value of later fetches in dispatchToPeers.
        if (fetchedEvent.last) {
            this.sentKeys.remove(Long.valueOf(fetchedEvent.requestId));
            this.lastCleanupTime = Long.valueOf(nowSeconds());
        }
    }

    /**
     * Online means relays are enabled, a peer connection exists now or existed within the last 120
     * s, and Tor is either off or ready. A live connection counts as now but is not written back
     * to lastPeerTime. Example: lastPeerTime 1000 with no connection passes until 1120.
     */
    public final synchronized boolean isOnlineReady() {
        boolean z;
        long nowSeconds = nowSeconds();
        Long l = this.lastPeerTime;
        if (MeshDispatch.isConnected()) {
            l = Long.valueOf(nowSeconds);
        }
        Set set = MeshCodec2.requiredFields;
        boolean isRelayEnabled = MeshDispatch.isRelayEnabled();
        TorManager torManager = TorManager.INSTANCE;
        boolean isEnabled = TorManager.enabled;
        TorManager torManager2 = TorManager.INSTANCE;
        boolean isReady = TorManager.isReady();
        if (isRelayEnabled && l != null && nowSeconds - l.longValue() <= 120 && (!isEnabled || isReady)) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Sends a locally produced record to one randomly chosen peer that has not been tried yet, or
     * hands the record to ActionRunner when no such peer is left.
     */
    public final void routeEvent(WrapRecord wrapRecord) {
        // A non-empty status holds the previous target peer. Its peer/requestId pair is kept in
        // relayedEvents, so a late answer from that peer can still complete the record after it
        // has been sent elsewhere.
        if (wrapRecord.status.length() > 0) {
            long nowSeconds = nowSeconds();
            LinkedHashMap linkedHashMap = this.relayedEvents;
            linkedHashMap.entrySet().removeIf(new FilterPredicate(5, new PruneFilter(nowSeconds, 6)));
            // Evicts the oldest entries while 256 or more remain, so after the put below the map
            // holds at most 256.
            while (linkedHashMap.size() >= 256) {
                Set keySet = linkedHashMap.keySet();
                NullChecks.checkExpressionNotNull("<get-keys>(...)", keySet);
                linkedHashMap.remove(CollectionUtils.first((Iterable) keySet));
            }
            String wrapId = wrapRecord.wrapId;
            Callback callback = wrapRecord.wrap;
            StringBuilder sb = new StringBuilder();
            sb.append(wrapRecord.status);
            sb.append('/');
            sb.append(wrapRecord.retries);
            linkedHashMap.put(sb.toString(), new WrapInfo(wrapId, nowSeconds, callback));
        }
        Set set = MeshCodec2.requiredFields;
        ArrayList snapshotPeers = snapshotPeers();
        VisibilityMode visibilityMode = SpaceRegistry.isOpen() ? VisibilityMode.OFF : (VisibilityMode) MeshRuntime.discoverableBy.getValue();
        HashSet hashSet = wrapRecord.recipients;
        List selectPubkeys = MeshCodec2.selectPubkeys(snapshotPeers, visibilityMode, hashSet);
        // Example: three candidates and a draw of 0.7 give index 2; the clamp holds the scaled
        // draw within the list.
        double nextDouble = new SecureRandom().nextDouble();
        String target = null;
        if (!selectPubkeys.isEmpty()) {
            int size = selectPubkeys.size();
            int index = (int) (nextDouble * size);
            if (index > selectPubkeys.size() - 1) {
                index = selectPubkeys.size() - 1;
            }
            target = (String) selectPubkeys.get(index);
        }
        if (target == null) {
            // No untried peer is left, so the record is passed to ActionRunner with no delay and
            // is not stored in outgoingEvents.
            MeshDispatch.scheduleTask(0L, new ActionRunner(9, wrapRecord));
            return;
        }
        // Adding the target to recipients keeps it from being chosen again if the record is sent
        // elsewhere later.
        hashSet.add(target);
        wrapRecord.status = target;
        long requestId = (this.nextId + 1) & 4294967295L;
        this.nextId = requestId;
        // The retries field holds the current request id, and status holds the current target
        // peer; handleResponse and retransmit match on both fields.
        wrapRecord.retries = requestId;
        wrapRecord.lastAttemptAt = nowSeconds();
        this.outgoingEvents.put(Long.valueOf(wrapRecord.retries), wrapRecord);
        long id = wrapRecord.retries;
        String json = wrapRecord.json;
        byte[] header = MeshCodec2.buildHeader(1, id);
        byte[] bytes = json.getBytes(Charsets.UTF_8);
        NullChecks.checkExpressionNotNull("getBytes(...)", bytes);
        MeshDispatch.sendTypedToPeer(ArrayUtils.plus(header, bytes), target);
        long retryId = wrapRecord.retries;
        // All four delays are below 660, so retries are scheduled at 20, 60, 180 and 420 s. Each
        // retry carries this request id, and retransmit ignores the id once it no longer maps to
        // this record.
        for (long delay : RETRY_DELAYS_SECONDS) {
            if (delay < 660) {
                MeshDispatch.scheduleTask(delay * 1000, new RetryTask(0, retryId, this, wrapRecord));
            }
        }
    }

    /**
     * Returns wall-clock seconds, rounded down; every time stored in this class uses this unit.
     */
    public final long nowSeconds() {
        this.platform.getClass();
        return Math.floorDiv(System.currentTimeMillis(), 1000L);
    }

    /**
     * A reply from the current target for a live request ends that attempt. Status 0 or 1 clears
     * the record's relayedEvents entries and schedules DeferredUpdate. Any other status sends the
     * record back to routeEvent, which picks a peer that has not been tried.
     */
    public final void handleResponse(String peer, PostResult postResult) {
        HashMap hashMap = this.outgoingEvents;
        long req = postResult.req;
        WrapRecord wrapRecord = (WrapRecord) hashMap.get(Long.valueOf(req));
        LinkedHashMap linkedHashMap = this.relayedEvents;
        int status = postResult.status;
        if (wrapRecord != null && wrapRecord.status.equals(peer)) {
            hashMap.remove(Long.valueOf(req));
            if (status != 0 && status != 1) {
                routeEvent(wrapRecord);
            } else {
                linkedHashMap.entrySet().removeIf(new FilterPredicate(3, new MultiLambda(12, wrapRecord)));
                MeshDispatch.scheduleTask(0L, new DeferredUpdate(status, 1, wrapRecord));
            }
            return;
        }
        // Otherwise the reply may come from an earlier target the record was moved away from; only
        // codes 0 and 1 are acted on here, and other codes are dropped.
        WrapInfo wrapInfo = (WrapInfo) linkedHashMap.get(peer + "/" + req);
        if (wrapInfo == null) {
            return;
        }
        if (status == 0 || status == 1) {
            linkedHashMap.entrySet().removeIf(new FilterPredicate(1, new EntryMatcher(wrapInfo, 0)));
            // Answers that arrive 1800 s or more after that attempt are dropped, but only after
            // its relayedEvents entries have been cleared.
            if (nowSeconds() - wrapInfo.timestamp >= 1800) {
                return;
            }
            // Removes the outgoing entries that match this WrapInfo, so later replies and retries
            // for the record find nothing.
            hashMap.entrySet().removeIf(new FilterPredicate(2, new EntryMatcher(wrapInfo, 1)));
            MeshDispatch.scheduleTask(0L, new DeferredUpdate(status, 0, wrapInfo));
        }
    }

    /**
     * Sends the type-1 frame again only while requestId still maps to this record. The current
     * target must also have a name, be reachable, carry the flag bit and fail the known-peer
     * check. Otherwise the retry is skipped, and the record is not sent to another peer.
     */
    public final void retransmit(WrapRecord wrapRecord, long requestId) {
        if (this.outgoingEvents.get(Long.valueOf(requestId)) != wrapRecord) {
            return;
        }
        String peer = wrapRecord.status;
        String name = (String) this.peerNames.get(peer);
        if (name != null && MeshDispatch.isPeerReachable(peer) && MeshCodec2.hasFlag16((Long) this.lastSeenTimes.get(peer)) && !MeshDispatch.isKnownPeer(name)) {
            String json = wrapRecord.json;
            byte[] header = MeshCodec2.buildHeader(1, requestId);
            byte[] bytes = json.getBytes(Charsets.UTF_8);
            NullChecks.checkExpressionNotNull("getBytes(...)", bytes);
            MeshDispatch.sendTypedToPeer(ArrayUtils.plus(header, bytes), peer);
        }
    }

    /**
     * Sends chunks to a peer one at a time, 20 ms apart, through MeshTaskRunnable1. An index at or
     * past the end sends nothing, and no task is scheduled after the last chunk.
     */
    public final void sendChunksSequentially(int index, String peer, List chunks) {
        if (index >= chunks.size()) {
            return;
        }
        MeshDispatch.sendTypedToPeer((byte[]) chunks.get(index), peer);
        if (index + 1 < chunks.size()) {
            MeshDispatch.scheduleTask(20L, new MeshTaskRunnable1(this, peer, chunks, index));
        }
    }

    /**
     * Moves a message from pendingEvents to completedStatus with its final status. It then sends a
     * type-2 frame holding that status byte to every peer that asked, each with its own request
     * id. MeshDispatch.startMesh is called at the end.
     */
    public final void completeEvent(QueuedMessage queuedMessage, int status) {
        this.pendingEvents.remove(queuedMessage.messageId);
        this.completedStatus.put(queuedMessage.messageId, new Pair(Integer.valueOf(status), Long.valueOf(nowSeconds())));
        Iterator it = ((ArrayList) queuedMessage.recipients).iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            String peer = (String) pair.first;
            MeshDispatch.sendTypedToPeer(ArrayUtils.plus(MeshCodec2.buildHeader(2, ((Number) pair.second).longValue()), new byte[]{(byte) status}), peer);
        }
        MeshDispatch.startMesh();
    }

    /**
     * Validates an event forwarded by a peer, then answers it or queues it for publishing. sender
     * is the key used for per-sender throttling, and peer is the link that receives the answer.
     */
    public final void onIncomingEvent(String peer, String sender, PostEvent postEvent, long now) {
        // Pruning first keeps the rate windows and completedStatus current before they are read
        // below.
        pruneState(now);
        Set set = MeshCodec2.requiredFields;
        String eventJson = postEvent.event;
        byte[] bytes = eventJson.getBytes(Charsets.UTF_8);
        NullChecks.checkExpressionNotNull("getBytes(...)", bytes);
        // Result of validating the incoming event; "ok" when it may be relayed.
        String verdict;
        // Size is measured in UTF-8 bytes, so 32,000 ASCII characters pass but 16,001 two-byte
        // characters (32,002 bytes) do not.
        if (bytes.length > 32000) {
            verdict = "too-big";
        } else {
            NostrEvent parsedEvent = MeshCodec2.parseEventJson(eventJson);
            if (parsedEvent == null) {
                verdict = "json";
            } else if (parsedEvent.kind != 1059) {
                verdict = "kind";
            } else {
                ArrayList pTags = new ArrayList();
                List tags = parsedEvent.tags;
                for (Object obj : tags) {
                    List tag = (List) obj;
                    if (!tag.isEmpty() && NullChecks.areEqual(tag.get(0), "p")) {
                        pTags.add(obj);
                    }
                }
                ArrayList nonceTags = new ArrayList();
                for (Object obj : tags) {
                    List tag = (List) obj;
                    if (!tag.isEmpty() && NullChecks.areEqual(tag.get(0), "nonce")) {
                        nonceTags.add(obj);
                    }
                }
                ArrayList topicTags = new ArrayList();
                for (Object obj : tags) {
                    List tag = (List) obj;
                    if (!tag.isEmpty() && NullChecks.areEqual(tag.get(0), "t")) {
                        topicTags.add(obj);
                    }
                }
                // Tags must be exactly one p, exactly one nonce and at most one t, with nothing
                // else. The p tag needs a 64-character hex value, and the nonce tag needs three
                // entries whose second parses within MeshCodec2.maxUInt64.
                if (pTags.size() != 1 || nonceTags.size() != 1 || topicTags.size() > 1 || pTags.size() + nonceTags.size() + topicTags.size() != tags.size() || ((List) pTags.get(0)).size() != 2 || !MeshCodec2.isHexOfLength(64, (String) ((List) pTags.get(0)).get(1)) || ((List) nonceTags.get(0)).size() != 3 || MeshCodec2.parseBoundedBigInteger((String) ((List) nonceTags.get(0)).get(1), MeshCodec2.maxUInt64) == null) {
                    verdict = "tags";
                } else {
                    String difficultyText = (String) ((List) nonceTags.get(0)).get(2);
                    BigInteger valueOf = BigInteger.valueOf(255);
                    NullChecks.checkExpressionNotNull("valueOf(...)", valueOf);
                    // The third nonce entry is the declared difficulty, limited to 0..255.
                    BigInteger difficulty = MeshCodec2.parseBoundedBigInteger(difficultyText, valueOf);
                    if (difficulty == null) {
                        verdict = "tags";
                    } else {
                        int intValue = difficulty.intValue();
                        boolean topicValid = true;
                        if (!topicTags.isEmpty()) {
                            if (((List) topicTags.get(0)).size() != 2) {
                                topicValid = false;
                            } else {
                                String topic = (String) ((List) topicTags.get(0)).get(1);
                                int codePointCount = topic.codePointCount(0, topic.length());
                                // A topic must have 1 to 16 code points, so a topic of 16 emoji
                                // passes even though its UTF-16 length is 32.
                                if (1 > codePointCount || codePointCount >= 17) {
                                    topicValid = false;
                                }
                            }
                        }
                        String eventId = parsedEvent.id;
                        if (!topicValid) {
                            verdict = "tags";
                        } else if (!MeshCodec2.isHexOfLength(64, eventId)) {
                            verdict = "id";
                        } else if (!MeshCodec2.isHexOfLength(64, parsedEvent.pubkey)) {
                            verdict = "id";
                        } else if (!MeshCodec2.isHexOfLength(128, parsedEvent.sig)) {
                            verdict = "id";
                        } else if (intValue < 16) {
                            verdict = "pow";
                        } else {
                            // Proof of work: count the leading zero bits of the event id.
                            byte[] idBytes = SecureUtils.hexToBytes(eventId);
                            int leadingZeroBits = 0;
                            // Example: id bytes 00 00 3f give 8 + 8 + (26 − 24) = 18 bits; the
                            // loop stops at the first non-zero byte.
                            for (byte b : idBytes) {
                                int unsigned = b & 0xff;
                                if (unsigned != 0) {
                                    leadingZeroBits += Integer.numberOfLeadingZeros(unsigned) - 24;
                                    break;
                                }
                                leadingZeroBits += 8;
                            }
                            // The actual id must start with 16 zero bits, whatever higher
                            // difficulty is declared.
                            if (leadingZeroBits < 16) {
                                verdict = "pow";
                            } else if (parsedEvent.createdAt < now - 176400) {
                                verdict = "old";
                            } else if (parsedEvent.createdAt > now + 1800) {
                                verdict = "future";
                            } else {
                                ChatOps chatOps = ChatOps.INSTANCE;
                                // The id recomputed from the fields must equal the claimed id
                                // before the signature is checked.
                                if (!ChatOps.computeId(parsedEvent.pubkey, parsedEvent.createdAt, parsedEvent.kind, parsedEvent.tags, parsedEvent.content).equals(eventId)) {
                                    verdict = "id";
                                } else if (!ChatOps.verifySignature(parsedEvent)) {
                                    verdict = "signature";
                                } else {
                                    verdict = "ok";
                                }
                            }
                        }
                    }
                }
            }
        }
        String acceptedId;
        if (verdict.equals("ok")) {
            Set set2 = MeshCodec2.requiredFields;
            // The event is parsed again to read its id; only accepted events get an id, so
            // rejected events never touch completedStatus.
            NostrEvent acceptedEvent = MeshCodec2.parseEventJson(eventJson);
            if (acceptedEvent != null) {
                acceptedId = acceptedEvent.id;
            } else {
                acceptedId = null;
            }
        } else {
            acceptedId = null;
        }
        Map completed = this.completedStatus;
        Pair previous;
        MeshCodec3 meshCodec3;
        // An id already in completedStatus is answered from there instead of being queued twice.
        if (acceptedId != null && (previous = (Pair) completed.get(acceptedId)) != null) {
            meshCodec3 = new Earlier((Integer) previous.first);
        } else {
            meshCodec3 = null;
        }
        HashMap hashMap = this.peerRequestTimes;
        StringDeque senderTimes = (StringDeque) hashMap.get(sender);
        List senderHistory = senderTimes != null ? CollectionUtils.toList(senderTimes) : EmptyList.INSTANCE;
        Set set3 = MeshCodec2.requiredFields;
        boolean isOnlineReady = isOnlineReady();
        StringDeque globalTimes = this.globalRequestTimes;
        List globalHistory = CollectionUtils.toList(globalTimes);
        LinkedHashMap linkedHashMap = this.pendingEvents;
        int size = linkedHashMap.size();
        boolean isOk = verdict.equals("ok");
        Idle ok = Idle.INSTANCE;
        // Decision order: invalid, then already seen, then offline, then limits. Acceptance needs
        // fewer than 20 recent events from this sender, fewer than 100 overall and fewer than 32
        // pending.
        if (!isOk) {
            meshCodec3 = new Answer();
        } else if (meshCodec3 == null) {
            if (!isOnlineReady) {
                meshCodec3 = new Answer();
            } else if (MeshCodec2.countRecent(senderHistory, now) < 20 && MeshCodec2.countRecent(globalHistory, now) < 100 && size < 32) {
                meshCodec3 = ok;
            } else {
                meshCodec3 = new Answer();
            }
        }
        long req = postEvent.req;
        if (meshCodec3 instanceof Answer) {
            // Every kind of refusal, including throttling and being offline, is answered with
            // status byte 2.
            MeshDispatch.sendTypedToPeer(ArrayUtils.plus(MeshCodec2.buildHeader(2, req), new byte[]{(byte) 2}), peer);
        } else if (meshCodec3 instanceof Earlier) {
            Integer status = ((Earlier) meshCodec3).status;
            if (status != null) {
                int intValue = status;
                MeshDispatch.sendTypedToPeer(ArrayUtils.plus(MeshCodec2.buildHeader(2, req), new byte[]{(byte) intValue}), peer);
            } else {
                // A null status means the publish is still in progress, so the peer is added to
                // the recipients and completeEvent will notify it later.
                QueuedMessage queuedMessage = (QueuedMessage) linkedHashMap.get(acceptedId);
                if (queuedMessage != null) {
                    List recipients = queuedMessage.recipients;
                    recipients.add(new Pair(peer, Long.valueOf(req)));
                }
            }
        } else {
            // Only the Idle outcome reaches this branch; any other outcome type throws.
            if (!meshCodec3.equals(ok)) {
                throw new CryptoException(0);
            }
            Object obj = hashMap.get(sender);
            if (obj == null) {
                obj = new StringDeque();
                hashMap.put(sender, obj);
            }
            StringDeque requestTimes = (StringDeque) obj;
            requestTimes.addLast(Long.valueOf(now));
            while (requestTimes.size > 20) {
                requestTimes.removeFirst();
            }
            globalTimes.addLast(Long.valueOf(now));
            // The null status marks the id as in flight, so duplicates that arrive meanwhile join
            // its recipients.
            completed.put(acceptedId, new Pair(null, Long.valueOf(now)));
            Pair[] pairs = new Pair[1];
            pairs[0] = new Pair(peer, Long.valueOf(req));
            ArrayList recipients = CommonUtils.arrayListOf(pairs);
            QueuedMessage queuedMessage = new QueuedMessage(acceptedId, eventJson, 1059, now, recipients);
            linkedHashMap.put(acceptedId, queuedMessage);
            MeshDispatch.startMesh();
            // attemptSend launches the publish now, defers it while Tor is not ready, or completes
            // it with status 3 if it is already too old.
            attemptSend(queuedMessage);
        }
    }

    /**
     * Removes completed entries chosen by PruneFilter and cuts completedStatus to its newest 4096
     * entries. It then removes global request times that are an hour old or more from the front,
     * which relies on times being appended in increasing order.
     */
    public final void pruneState(long now) {
        LinkedHashMap linkedHashMap = this.completedStatus;
        linkedHashMap.entrySet().removeIf(new FilterPredicate(4, new PruneFilter(now, 5)));
        while (linkedHashMap.size() > 4096) {
            Set keySet = linkedHashMap.keySet();
            NullChecks.checkExpressionNotNull("<get-keys>(...)", keySet);
            linkedHashMap.remove(CollectionUtils.first((Iterable) keySet));
        }
        while (true) {
            StringDeque stringDeque = this.globalRequestTimes;
            // Example: at now 10,000, a head entry at 6,400 (3600 s old) is removed, and the loop
            // stops at an entry from 6,401.
            if (stringDeque.isEmpty() || now - ((Number) stringDeque.first()).longValue() < 3600) {
                return;
            } else {
                stringDeque.removeFirst();
            }
        }
    }

    /**
     * Clears all routing state, then gives each record that was waiting for an answer a null
     * result through its callback.
     */
    public final synchronized void reset() {
        this.lastSeenTimes.clear();
        this.peerNames.clear();
        this.peerLinks.clear();
        this.lastPeerTime = null;
        this.pendingEvents.clear();
        this.completedStatus.clear();
        this.seenSet.clear();
        this.peerRequestTimes.clear();
        this.globalRequestTimes.clear();
        this.keyRequestTimes.clear();
        this.grantedKeys.clear();
        this.queuedCount = 0;
        Collection values = this.outgoingEvents.values();
        NullChecks.checkExpressionNotNull("<get-values>(...)", values);
        // The records are copied out before the map is cleared, so their callbacks run after the
        // state is already empty.
        Iterable pending = CollectionUtils.toList((Iterable) values);
        this.outgoingEvents.clear();
        this.relayedEvents.clear();
        this.lastSendTimes.clear();
        this.sentKeys.clear();
        this.lastCleanupTime = null;
        Iterator it = pending.iterator();
        while (it.hasNext()) {
            WrapRecord wrapRecord = (WrapRecord) it.next();
            // A failing callback is caught, so the remaining records are still released.
            try {
                wrapRecord.wrap.invoke(null);
            } catch (Throwable th) {
                ResultUtils.toFailure(th);
            }
        }
    }

    /**
     * A record that got no answer within 660 s (MeshRuntime.tick drops it from outgoingEvents):
     * its callback gets null, as reset gives every outstanding record.
     */
    public final void expire(WrapRecord wrapRecord) {
        // An exception from the callback is caught and turned into a failure value that is not
        // used, so the caller carries on.
        try {
            wrapRecord.wrap.invoke(null);
        } catch (Throwable th) {
            ResultUtils.toFailure(th);
        }
    }
}
