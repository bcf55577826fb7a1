/*
 * Runs once as a coroutine body that brings saved mesh history back into the live runtime. Under
 * the store's lock it reads the history file, decrypts it with AES-GCM and decodes JSON into a
 * snapshot, deleting the file when any step fails. With a snapshot, it merges nicknames, the
 * public room, private threads, messages of known groups, capabilities and outbox entries into the
 * runtime's state, then recomputes the delivery state of the user's own private messages against
 * the outbox and publishes it. With or without a snapshot, it then marks the runtime restored and
 * builds a flow over five runtime flows that ends in the history writer.
 */
package com.dalvitor.pyblock.data.mesh;

import com.dalvitor.pyblock.data.net.ValueTransform;
import app.util2.CommonUtils;
import app.util5.TaggedHolder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.enums.EnumEntries;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;

/**
 * Restores [MeshRuntime]'s messages, threads, group messages, peer flags and outbox from the encrypted
 * history snapshot on disk, then starts collecting the runtime's flows into the history writer.
 */
public final class MeshHistoryRestore extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /** The store whose history file is read. */
    public final MeshHistoryStore store;

    /**
     * Keeps the store so create() can build a fresh instance for each invocation; arity 2 matches
     * the (scope, continuation) signature.
     */
    public MeshHistoryRestore(MeshHistoryStore meshHistoryStore, Continuation continuation) {
        super(2, continuation);
        this.store = meshHistoryStore;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new MeshHistoryRestore(this.store, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Builds a fresh instance and runs its body directly; invokeSuspend has no suspension
        // point and ends by returning Unit, so the result is always Unit.
        MeshHistoryRestore restore = (MeshHistoryRestore) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        restore.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.throwOnFailure(result);
        MeshHistoryStore meshHistoryStore = this.store;
        MeshHistoryCodec.Snapshot snapshot;
        // Holding the store's monitor makes the existence check, the read, the decrypt and the
        // possible delete one step for any other code synchronized on the same store.
        synchronized (meshHistoryStore) {
            // With no file the snapshot stays null, so every merge below is skipped, but the
            // restored flag and the writer flow are still set up.
            if (!meshHistoryStore.historyFile.exists()) {
                snapshot = null;
            } else {
                Object thawed;
                try {
                    byte[] sealed = FilesKt.readBytes(meshHistoryStore.historyFile);
                    // Mode 2 is Cipher.DECRYPT_MODE; with a 128-bit GCM tag a modified file or a
                    // different key makes doFinal throw instead of returning wrong bytes.
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    // The first 12 bytes are the GCM nonce, the rest is the ciphertext.
                    cipher.init(2, MeshHistoryStore.getOrCreateKey(), new GCMParameterSpec(128, sealed, 0, 12));
                    Json codec = MeshHistoryCodecKt.historyCodec;
                    // Decrypts everything after the 12-byte nonce; a file too short for the nonce
                    // or a failed tag check throws, and the outer catch handles it.
                    byte[] plain = cipher.doFinal(sealed, 12, sealed.length - 12);
                    Object decoded;
                    try {
                        Json json = MeshHistoryCodecKt.historyCodec;
                        DeserializationStrategy deserializer = (DeserializationStrategy) MeshHistoryCodec.Snapshot.Companion.serializer();
                        Charset charset = Charsets.UTF_8;
                        // The plaintext is read as UTF-8 JSON, and the decoded snapshot passes
                        // through trimmed before it is used.
                        decoded = MeshHistoryCodecKt.trimmed((MeshHistoryCodec.Snapshot) json.decodeFromString(deserializer, new String(plain, charset)));
                    } catch (Throwable th) {
                        decoded = a.a_2.q(th);
                    }
                    // Only a value that is not a Result.Failure is kept as the snapshot, so decode
                    // errors and, below, decrypt errors both end as null.
                    thawed = (MeshHistoryCodec.Snapshot) (decoded instanceof Result.Failure ? null : decoded);
                } catch (Throwable th) {
                    thawed = a.a_2.q(th);
                }
                snapshot = (MeshHistoryCodec.Snapshot) (thawed instanceof Result.Failure ? null : thawed);
                // An unreadable history file is discarded.
                if (snapshot == null) {
                    // The boolean result of delete is ignored; when deletion succeeds, later runs
                    // find no file and start with empty history.
                    meshHistoryStore.historyFile.delete();
                }
            }
        }
        if (snapshot != null) {
            MeshRuntime meshRuntime = MeshRuntime.INSTANCE;
            // putIfAbsent keeps any nickname already in the map over the saved one for the same
            // key.
            for (Map.Entry<String, String> entry : snapshot.getNames().entrySet()) {
                MeshRuntime.nicknames.putIfAbsent(entry.getKey(), entry.getValue());
            }
            Iterable<MeshHistoryCodec.Msg> room = snapshot.getRoom();
            Json roomCodec = MeshHistoryCodecKt.historyCodec;
            ArrayList restoredRoom = new ArrayList(CollectionsKt.collectionSizeOrDefault(room, 10));
            for (MeshHistoryCodec.Msg msg : room) {
                restoredRoom.add(MeshHistoryCodecKt.toStoredMsg(msg));
            }
            MutableStateFlow messagesFlow = MeshRuntime.mutablePublicMessages;
            // Compare-and-set retry: the merge is rebuilt from the latest value until no other
            // writer has changed the flow in between, so concurrent additions are kept.
            while (true) {
                Object current = messagesFlow.getValue();
                List currentList = (List) current;
                HashSet seenIds = new HashSet();
                ArrayList merged = new ArrayList();
                // Saved messages come first in the concatenation, so on a duplicate id the saved
                // copy wins. The list is then sorted with MultiComparator(1) and cut to its last
                // 1000 items; for example, 800 saved plus 400 live with 100 shared ids gives 1100
                // unique messages, trimmed to 1000.
                for (Object item : CollectionsKt.plus((Collection) restoredRoom, (Iterable) currentList)) {
                    if (seenIds.add(((MeshMessage) item).id)) {
                        merged.add(item);
                    }
                }
                if (messagesFlow.compareAndSet(current, CollectionsKt.takeLast(CollectionsKt.sortedWith(merged, new MultiComparator(1)), 1000))) {
                    break;
                }
            }
            MutableStateFlow messagesByPeer = MeshRuntime.mutablePrivateMessages;
            while (true) {
                Object current = messagesByPeer.getValue();
                Map currentThreads = (Map) current;
                Map<String, List<MeshHistoryCodec.Msg>> threads = snapshot.getThreads();
                LinkedHashMap restoredThreads = new LinkedHashMap(MapsKt.mapCapacity(threads.size()));
                for (Map.Entry<String, List<MeshHistoryCodec.Msg>> entry : threads.entrySet()) {
                    String peer = entry.getKey();
                    Iterable<MeshHistoryCodec.Msg> stored = entry.getValue();
                    ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(stored, 10));
                    for (MeshHistoryCodec.Msg msg : stored) {
                        MeshMessage meshMessage = MeshHistoryCodecKt.toStoredMsg(msg);
                        EnumEntries deliveryStates = DeliveryState.ALL;
                        // The saved delivery value is an index into DeliveryState.ALL; an index
                        // outside that list falls back to DELIVERED instead of failing.
                        DeliveryState delivery = (DeliveryState) CollectionsKt.getOrNull(deliveryStates, msg.getDelivery());
                        if (delivery == null) {
                            delivery = DeliveryState.DELIVERED;
                        }
                        items.add(new PrivateItem(meshMessage, delivery));
                    }
                    restoredThreads.put(peer, items);
                }
                // Union of peer keys, saved ones first, so every peer found in either the snapshot
                // or the live map gets a thread.
                Iterable peers = SetsKt.plus(restoredThreads.keySet(), (Iterable) currentThreads.keySet());
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(peers, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap mergedThreads = new LinkedHashMap(capacity);
                for (Object peerKey : peers) {
                    String peer = (String) peerKey;
                    List restored = (List) restoredThreads.get(peer);
                    if (restored == null) {
                        restored = EmptyList.INSTANCE;
                    }
                    List existing = (List) currentThreads.get(peer);
                    if (existing == null) {
                        existing = EmptyList.INSTANCE;
                    }
                    HashSet seenIds = new HashSet();
                    ArrayList merged = new ArrayList();
                    // Per peer, saved items come first so the saved copy wins on duplicates;
                    // unlike the room, threads are not re-sorted, and only the last 500 items are
                    // kept.
                    for (Object item : CollectionsKt.plus((Collection) restored, (Iterable) existing)) {
                        if (seenIds.add(((PrivateItem) item).message.id)) {
                            merged.add(item);
                        }
                    }
                    mergedThreads.put(peerKey, CollectionsKt.takeLast(merged, 500));
                }
                // Same retry rule as the room: the whole thread map is rebuilt if another writer
                // changed it first.
                if (messagesByPeer.compareAndSet(current, mergedThreads)) {
                    break;
                }
            }
            MeshSessionHandle groupManager = MeshRuntime.requireGroups();
            Map<String, List<MeshHistoryCodec.GroupMsg>> groups = snapshot.getGroups();
            LinkedHashMap restoredGroups = new LinkedHashMap(MapsKt.mapCapacity(groups.size()));
            for (Map.Entry<String, List<MeshHistoryCodec.GroupMsg>> entry : groups.entrySet()) {
                String groupId = entry.getKey();
                Iterable<MeshHistoryCodec.GroupMsg> stored = entry.getValue();
                Json groupCodec = MeshHistoryCodecKt.historyCodec;
                ArrayList messages = new ArrayList(CollectionsKt.collectionSizeOrDefault(stored, 10));
                for (MeshHistoryCodec.GroupMsg groupMsg : stored) {
                    String id = groupMsg.getId();
                    String sender = groupMsg.getSender();
                    String nick = groupMsg.getNick();
                    String text = groupMsg.getText();
                    long at = groupMsg.getAt();
                    boolean mine = groupMsg.getMine();
                    Iterable<String> via = groupMsg.getVia();
                    ArrayList carriers = new ArrayList();
                    // Carrier names are matched against TxFlowTask.ALL by enum name; a name with
                    // no match is skipped, so one stale value does not stop the restore.
                    for (String name : via) {
                        Iterator tasks = TxFlowTask.ALL.iterator();
                        Object found;
                        while (true) {
                            if (!tasks.hasNext()) {
                                found = null;
                                break;
                            }
                            found = tasks.next();
                            if (Intrinsics.areEqual(((TxFlowTask) found).name(), name)) {
                                break;
                            }
                        }
                        TxFlowTask txFlowTask = (TxFlowTask) found;
                        if (txFlowTask != null) {
                            carriers.add(txFlowTask);
                        }
                    }
                    String notice = groupMsg.getNotice();
                    NoticeType noticeType;
                    // A null notice stays null, and a name that matches no NoticeType also becomes
                    // null.
                    if (notice != null) {
                        Iterator types = NoticeType.ALL.iterator();
                        Object found;
                        while (true) {
                            if (types.hasNext()) {
                                found = types.next();
                                if (Intrinsics.areEqual(((NoticeType) found).name(), notice)) {
                                    break;
                                }
                            } else {
                                found = null;
                                break;
                            }
                        }
                        noticeType = (NoticeType) found;
                    } else {
                        noticeType = null;
                    }
                    messages.add(new Message(id, sender, nick, text, at, mine, carriers, noticeType));
                }
                restoredGroups.put(groupId, messages);
            }
            // Ids of the groups still in the group store; saved messages of any other group are
            // left out.
            ArrayList knownGroups = groupManager.groupStore.getGroups();
            ArrayList knownIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(knownGroups, 10));
            for (MeshGroup group : (ArrayList<MeshGroup>) knownGroups) {
                knownIds.add(group.getGroupIdHex());
            }
            Set knownIdSet = CollectionsKt.toSet(knownIds);
            MutableStateFlow groupMessagesFlow = groupManager.messagesByGroupRef;
            LinkedHashMap restoredKnown = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) restoredGroups.entrySet()) {
                if (knownIdSet.contains((String) entry.getKey())) {
                    restoredKnown.put(entry.getKey(), entry.getValue());
                }
            }
            // Union of known saved group ids and live group ids, saved first.
            Iterable groupIds = SetsKt.plus(restoredKnown.keySet(), (Iterable) ((Map) groupMessagesFlow.getValue()).keySet());
            int groupCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(groupIds, 10));
            int mergedCapacity = groupCapacity < 16 ? 16 : groupCapacity;
            Map mergedGroups = new LinkedHashMap(mergedCapacity);
            for (Object groupKey : groupIds) {
                String groupId = (String) groupKey;
                List restored = (List) restoredGroups.get(groupId);
                List existing = EmptyList.INSTANCE;
                if (restored == null) {
                    restored = existing;
                }
                List current = (List) ((Map) groupMessagesFlow.getValue()).get(groupId);
                if (current != null) {
                    existing = current;
                }
                HashSet seenIds = new HashSet();
                ArrayList merged = new ArrayList();
                for (Object item : CollectionsKt.plus((Collection) restored, (Iterable) existing)) {
                    if (seenIds.add(((Message) item).id)) {
                        merged.add(item);
                    }
                }
                // Saved copies win duplicate ids, then the list is sorted with MultiComparator(8)
                // and capped at the last 1000 messages per group.
                mergedGroups.put(groupKey, CollectionsKt.takeLast(CollectionsKt.sortedWith(merged, new MultiComparator(8)), 1000));
            }
            // The merged group map is written with setValue, not a compare-and-set loop.
            groupMessagesFlow.setValue(mergedGroups);
            MutableStateFlow peerFlags = MeshRuntime.mutableCapabilities;
            while (true) {
                Object current = peerFlags.getValue();
                Map currentFlags = (Map) current;
                // In MapsKt.plus the right-hand map wins, so live capabilities override saved ones
                // for the same peer, and saved ones fill in only for peers not yet present.
                if (peerFlags.compareAndSet(current, MapsKt.plus(snapshot.getCaps(), currentFlags))) {
                    break;
                }
            }
            j0.t_2 taggedHolder = MeshRuntime.outbox;
            List<MeshOutbox.Entry> outbox = snapshot.getOutbox();
            // Saved outbox entries are appended one by one while holding the holder's monitor; an
            // entry whose id is already queued is skipped through the labeled continue.
            synchronized (taggedHolder) {
                nextSaved:
                for (MeshOutbox.Entry entry : outbox) {
                    ArrayList queued = (ArrayList) taggedHolder.n;
                    if (!queued.isEmpty()) {
                        for (MeshOutbox.Entry existing : (ArrayList<MeshOutbox.Entry>) queued) {
                            if (Intrinsics.areEqual(existing.getId(), entry.getId())) {
                                continue nextSaved;
                            }
                        }
                    }
                    int[] bufferSizes = MeshIds.BUFFER_SIZES;
                    ArrayList queuedNow = (ArrayList) taggedHolder.n;
                    int forPeer = 0;
                    if (!queuedNow.isEmpty()) {
                        for (MeshOutbox.Entry existing : (ArrayList<MeshOutbox.Entry>) queuedNow) {
                            // Counts queued entries for the same peer; the check on ++forPeer
                            // turning negative fires only when the count overflows.
                            if (Intrinsics.areEqual(existing.getPeer(), entry.getPeer()) && ++forPeer < 0) {
                                CommonUtils.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    // Example: with 100 entries already queued for one peer, a saved entry for
                    // that peer is dropped even if the total is only 300; once 1000 entries are
                    // queued in total, every later entry is dropped.
                    int size = ((ArrayList) taggedHolder.n).size();
                    // At most 100 queued entries per peer and 1000 in total.
                    if (forPeer < 100 && size < 1000) {
                        ((ArrayList) taggedHolder.n).add(entry);
                    }
                }
            }
            // The ids of every entry queued after the merge, and separately the ids of the carried
            // ones, drive the delivery update below.
            Iterable queuedEntries = (Iterable) MeshRuntime.outbox.w();
            ArrayList queuedIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(queuedEntries, 10));
            for (MeshOutbox.Entry entry : (Iterable<MeshOutbox.Entry>) queuedEntries) {
                queuedIds.add(entry.getId());
            }
            Set queuedIdSet = CollectionsKt.toSet(queuedIds);
            Iterable allEntries = (Iterable) MeshRuntime.outbox.w();
            ArrayList carriedEntries = new ArrayList();
            for (Object item : allEntries) {
                if (((MeshOutbox.Entry) item).getCarried()) {
                    carriedEntries.add(item);
                }
            }
            ArrayList carriedIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(carriedEntries, 10));
            for (MeshOutbox.Entry entry : (ArrayList<MeshOutbox.Entry>) carriedEntries) {
                carriedIds.add(entry.getId());
            }
            Set carriedIdSet = CollectionsKt.toSet(carriedIds);
            MutableStateFlow threadsFlow = MeshRuntime.mutablePrivateMessages;
            while (true) {
                Object current = threadsFlow.getValue();
                Map currentThreads = (Map) current;
                LinkedHashMap updatedThreads = new LinkedHashMap(MapsKt.mapCapacity(currentThreads.size()));
                for (Map.Entry entry : (Set<Map.Entry>) currentThreads.entrySet()) {
                    Object peer = entry.getKey();
                    Iterable items = (List) entry.getValue();
                    ArrayList updated = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                    for (PrivateItem privateItem : (Iterable<PrivateItem>) items) {
                        MeshMessage message = privateItem.message;
                        // Only the user's own messages change. One whose id is still queued
                        // becomes CARRIED or QUEUED unless it is already FAILED. One with no
                        // outbox entry that was SENDING or QUEUED becomes FAILED.
                        if (message.mine) {
                            if (queuedIdSet.contains(message.id)) {
                                if (privateItem.delivery != DeliveryState.FAILED) {
                                    DeliveryState state = carriedIdSet.contains(privateItem.message.id) ? DeliveryState.CARRIED : DeliveryState.QUEUED;
                                    privateItem = new PrivateItem(privateItem.message, state);
                                }
                            } else {
                                DeliveryState deliveryState = privateItem.delivery;
                                if (deliveryState == DeliveryState.SENDING || deliveryState == DeliveryState.QUEUED) {
                                    privateItem = new PrivateItem(privateItem.message, DeliveryState.FAILED);
                                }
                            }
                        }
                        updated.add(privateItem);
                    }
                    updatedThreads.put(peer, updated);
                }
                // Retries the whole update if another writer changed the threads in the meantime.
                if (threadsFlow.compareAndSet(current, updatedThreads)) {
                    break;
                }
            }
            MeshRuntime.publishOutbox();
        }
        MeshRuntime runtime = MeshRuntime.INSTANCE;
        // Set whether or not a snapshot was found, so the flag means the restore attempt has
        // finished, not that history existed.
        MeshRuntime.restored = true;
        MeshRuntime runtimeInstance = MeshRuntime.INSTANCE;
        MutableStateFlow groupStateFlow = MeshRuntime.requireGroups().messagesByGroupRef;
        MeshMergeJob meshMergeJob = new MeshMergeJob(null);
        // Collect later changes of these flows into the history writer.
        Flow[] sources = {MeshRuntime.mutablePublicMessages, MeshRuntime.mutablePrivateMessages, groupStateFlow, MeshRuntime.mutableOutbox, MeshRuntime.mutableCapabilities};
        l4.t_2 combinedFlow = new l4.t_2(sources, meshMergeJob, 2);
        l4.r_2 combinedStage = new l4.r_2(0, combinedFlow);
        ValueTransform valueTransform = new ValueTransform(4);
        l4.m_2 transformedFlow = new l4.m_2(valueTransform, combinedStage, null);
        l4.r_2 transformedStage = new l4.r_2(2, transformedFlow);
        MeshHistoryWriter meshHistoryWriter = new MeshHistoryWriter(2, null);
        l4.t_2 writingFlow = new l4.t_2(transformedStage, meshHistoryWriter);
        i4.A_2.v(MeshRuntime.scope, null, null, new l4.h_2(writingFlow, null), 3);
        return Unit.INSTANCE;
    }
}
