package app.mesh.task;

import app.dm.ChatViewModel;
import app.dm.MeshPublisher;
import app.dm.NostrEvent;
import app.log.Log2;

import android.app.job.JobParameters;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.Size;
import android.view.Surface;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.dalvitor.pyblock.data.mesh.BluetoothStatus;
import com.dalvitor.pyblock.data.mesh.CourierCrypto;
import com.dalvitor.pyblock.data.mesh.Curve25519Key;
import com.dalvitor.pyblock.data.mesh.EnvelopeState;
import com.dalvitor.pyblock.data.mesh.GattPeerQueue;
import com.dalvitor.pyblock.data.mesh.HandlerScheduler;
import com.dalvitor.pyblock.data.mesh.MeshActionRunner;
import com.dalvitor.pyblock.data.mesh.MeshCodec;
import com.dalvitor.pyblock.data.mesh.MeshCodec3;
import com.dalvitor.pyblock.data.mesh.MeshCourier;
import com.dalvitor.pyblock.data.mesh.MeshForegroundService;
import com.dalvitor.pyblock.data.mesh.MeshIds;
import com.dalvitor.pyblock.data.mesh.MeshMaintenanceTask;
import com.dalvitor.pyblock.data.mesh.MeshManager;
import com.dalvitor.pyblock.data.mesh.MeshOutbox;
import com.dalvitor.pyblock.data.mesh.MeshOutbox.Entry;
import com.dalvitor.pyblock.data.mesh.MeshRouter2;
import com.dalvitor.pyblock.data.mesh.MeshSeenStore;
import com.dalvitor.pyblock.data.mesh.MeshSettings;
import com.dalvitor.pyblock.data.mesh.MeshStateFlows;
import com.dalvitor.pyblock.data.mesh.PrivateItem;
import com.dalvitor.pyblock.data.mesh.ScanTask;
import com.dalvitor.pyblock.data.nostr.EphemeralSweep$Job;

import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable that carries a kind code and two untyped slots. run() casts target and payload
 * according to kind, so every construction must pair the kind with the objects its case expects,
 * or run() fails with ClassCastException.
 */
public final class MeshTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Kind 5: eventJson is later sent through the view model as a raw relay EVENT.
     */
    public MeshTask(MeshPublisher publisher, ChatViewModel viewModel, String eventJson) {
        this.kind = 5;
        this.target = viewModel;
        this.payload = eventJson;
    }

    /**
     * General form: target and payload must match the types the chosen kind casts them to.
     */
    public MeshTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * For kind 19 the slots are swapped relative to the parameters: payload holds the peer id and
     * target holds the text, which is how case 19 reads them.
     */
    public MeshTask(String peerId, String text) {
        this.kind = 19;
        this.payload = peerId;
        this.target = text;
    }

    /** Prunes stale routing and delivery state, forwards pending outbox entries
     * to connected peers and publishes the active peer count. */
    private final void refreshMeshState() {
        // target must be the outbox entry list and payload the set of excluded peers. Nothing
        // happens while no mesh node exists.
        List entries = (List) target;
        Set excluded = (Set) payload;
        if (com.dalvitor.pyblock.data.mesh.MeshRuntime.meshNode != null) {
            MeshCourier courier = com.dalvitor.pyblock.data.mesh.MeshRuntime.routing;
            // All courier state is pruned, flagged and forwarded under the courier's monitor, so
            // the steps below work on one consistent view.
            synchronized (courier) {
                long now = courier.nowSeconds();
                Collection heldValues = courier.held.values();
                app.dm.PruneFilter filter = new app.dm.PruneFilter(now, 7);
                if (heldValues.removeIf(new app.dm.FilterPredicate(6, filter))) {
                    com.dalvitor.pyblock.data.mesh.MeshDispatch.stopMesh();
                }
                Set relayKeys = courier.relayLog.keySet();
                Set heldKeys = courier.held.keySet();
                X3.j_2.e("<get-keys>(...)", heldKeys);
                // relayLog keeps only keys still present in held, so held entries pruned above
                // also lose their relay records.
                relayKeys.retainAll((Collection)heldKeys);
                Collection seenEntries = courier.seen.entrySet();
                app.dm.PruneFilter seenFilter = new app.dm.PruneFilter(now, 8);
                seenEntries.removeIf(new app.dm.FilterPredicate(7, seenFilter));
                courier.rotatePrekeys();
                HashMap pending = courier.pending;
                LinkedHashMap connectedPeers = new LinkedHashMap<String, Boolean>();
                // A pending peer counts as connected only when its flag is true and the current
                // router reports it as linked. The router is read per entry and skipped when null.
                for (Map.Entry pendingEntry : (Set<Map.Entry>)pending.entrySet()) {
                    if ((Boolean)pendingEntry.getValue()) {
                        String key = (String)pendingEntry.getKey();
                        X3.j_2.f("peerID", key);
                        com.dalvitor.pyblock.data.mesh.MeshRouter2 router = com.dalvitor.pyblock.data.mesh.MeshRuntime.meshNode;
                        if (router != null && router.isLinked(key)) {
                            connectedPeers.put(pendingEntry.getKey(), pendingEntry.getValue());
                        }
                    }
                }
                Set connected = connectedPeers.keySet();
                // Each connected peer gets a hello at most once per 300 seconds, judged by
                // courier.lastSent.
                for (String peer : (Set<String>)connected) {
                    Long lastSent = (Long)courier.lastSent.get(peer);
                    // -4611686018427387904 is -2^62. A peer with no recorded send counts as long
                    // overdue, and now minus that value stays inside the long range for any now
                    // below 2^62, so the comparison cannot flip through overflow.
                    if (now - ( lastSent != null ? lastSent.longValue() : -4611686018427387904L) >= 300L) {
                        courier.sendHello(peer);
                    }
                }
                boolean anyPending;
                // anyPending becomes true once some outbox entry could still be forwarded. That
                // needs a courier match with a fingerprint that is not known, a peer not in
                // excluded, a record that allows mail, a size estimate that fits, and fewer than 3
                // acknowledgements. A qualifying entry sets more to 1, which ends the do-while and
                // yields true. Running out of entries, or an empty list, yields false.
                found: {
                    done: {
                        if (!entries.isEmpty()) {
                            Iterator iterator = entries.iterator();
                            int more;
                            do {
                                if (!iterator.hasNext()) {
                                    break done;
                                }
                                MeshOutbox.Entry entry = (MeshOutbox.Entry)iterator.next();
                                I3.k_2 pair = courier.findMatch(entry.getPeer());
                                if (pair != null) {
                                    String fingerprint = (String)pair.b;
                                    MeshCourier.Record record = (MeshCourier.Record)pair.n;
                                    if (!com.dalvitor.pyblock.data.mesh.MeshDispatch.isKnownFingerprint(fingerprint) && !excluded.contains(entry.getPeer())
                                            && record.getMail()) {
                                        byte[] prekeyLabel = CourierCrypto.PREKEY_LABEL;
                                        String id = entry.getId();
                                        Charset charset = f4.a_2.a;
                                        byte[] idBytes = id.getBytes(charset);
                                        X3.j_2.e("getBytes(...)", idBytes);
                                        int idLength = idBytes.length;
                                        byte[] textBytes = entry.getText().getBytes(charset);
                                        X3.j_2.e("getBytes(...)", textBytes);
                                        // The estimate is id bytes plus 155 plus text bytes. For
                                        // example, a 36-byte id and a 100-byte text give 291,
                                        // which must not exceed the last entry of BUCKET_SIZES.
                                        // The forwarding loop below uses the same formula, so the
                                        // ready flag and the sending agree on which entries fit.
                                        int estimated = idLength + 155 + textBytes.length;
                                        int[] buckets = CourierCrypto.BUCKET_SIZES;
                                        X3.j_2.f("<this>", buckets);
                                        if (buckets.length == 0) {
                                            throw new NoSuchElementException("Array is empty.");
                                        }
                                        if (( estimated <= buckets[buckets.length - 1] ? 1 : 0) != 0) {
                                            EnvelopeState envelope = (EnvelopeState)courier.transfers.get(entry.getId());
                                            int ackCount;
                                            HashSet acked;
                                            if (envelope != null && (acked = envelope.acknowledged) != null) {
                                                ackCount = acked.size();
                                            }
                                            else {
                                                ackCount = 0;
                                            }
                                            if (ackCount < 3) {
                                                more = 1;
                                                continue;
                                            }
                                        }
                                    }
                                }
                                more = 0;
                            }
                            while (more == 0);
                            anyPending = true;
                            break found;
                        }
                    }
                    anyPending = false;
                }
                courier.ready = anyPending;
                ArrayList pairs = new ArrayList<String>(J3.n_2.f0(entries, 10));
                Iterator iterator = entries.iterator();
                while (iterator.hasNext()) {
                    pairs.add( ((MeshOutbox.Entry)iterator.next()).getId());
                }
                Set idSet = J3.m_2.i1(pairs);
                // transfers and routes keep only ids still in the outbox, so an empty entries list
                // clears both.
                courier.transfers.keySet().retainAll((Collection)idSet);
                courier.routes.keySet().retainAll((Collection)idSet);
                for (MeshOutbox.Entry entry : (List<MeshOutbox.Entry>)entries) {
                    I3.k_2 pair = courier.findMatch(entry.getPeer());
                    if (pair == null) {
                        continue;
                    }
                    String fingerprint = (String)pair.b;
                    MeshCourier.Record record = (MeshCourier.Record)pair.n;
                    if (!com.dalvitor.pyblock.data.mesh.MeshDispatch.isKnownFingerprint(fingerprint)) {
                        String text = entry.getText();
                        Charset charset = f4.a_2.a;
                        byte[] bytes = text.getBytes(charset);
                        X3.j_2.e("getBytes(...)", bytes);
                        int length = bytes.length;
                        byte[] bytes1 = entry.getId().getBytes(charset);
                        X3.j_2.e("getBytes(...)", bytes1);
                        int length1 = bytes1.length;
                        for (String peer : (Set<String>)connected) {
                            EnvelopeState envelope = (EnvelopeState)courier.transfers.get(entry.getId());
                            byte[] prekeyLabel = CourierCrypto.PREKEY_LABEL;
                            boolean contains = excluded.contains(entry.getPeer());
                            boolean mail = record.getMail();
                            int estimated = length1 + 155 + length;
                            int[] buckets = CourierCrypto.BUCKET_SIZES;
                            X3.j_2.f("<this>", buckets);
                            if (buckets.length == 0) {
                                throw new NoSuchElementException("Array is empty.");
                            }
                            int sizeOk = estimated <= buckets[buckets.length - 1] ? 1 : 0;
                            int ackCount;
                            HashSet acked;
                            if (envelope != null && (acked = envelope.acknowledged) != null) {
                                ackCount = acked.size();
                            }
                            else {
                                ackCount = 0;
                            }
                            int deliveredFlag;
                            HashSet delivered;
                            if (envelope != null && (delivered = envelope.delivered) != null && delivered.contains(peer)) {
                                deliveredFlag = 1;
                            }
                            else {
                                deliveredFlag = 0;
                            }
                            boolean sameEntry = X3.j_2.a(peer, entry.getPeer());
                            // An entry goes to this peer only if its own peer is not excluded and
                            // its record allows mail. Its size must fit, fewer than 3
                            // acknowledgements may exist, and this peer must not already have it.
                            // The peer also must not be the entry's own peer.
                            if ((!contains && mail && sizeOk != 0 && ackCount < 3 && deliveredFlag == 0 && !sameEntry ? 1 : 0) == 0) {
                                continue;
                            }
                            // The envelope is built once per entry, for the first peer that
                            // qualifies. It is stored under the entry id in both transfers and
                            // routes, and later peers and later runs reuse it.
                            if (envelope == null) {
                                envelope = courier.buildEnvelope(entry, record);
                                if (envelope != null) {
                                    courier.transfers.put(entry.getId(), envelope);
                                    courier.routes.put(entry.getId(), entry.getPeer());
                                }
                                else {
                                    envelope = null;
                                }
                                // When no envelope can be built, the remaining peers are skipped
                                // for this entry, and it is tried again on the next run.
                                if (envelope == null) {
                                    break;
                                }
                            }
                            // The peer is marked before the frame is dispatched, so the delivered
                            // check above never sends the same envelope to it twice.
                            envelope.delivered.add(peer);
                            com.dalvitor.pyblock.data.mesh.MeshDispatch.dispatchToPeerNow(CourierCrypto.frame(1, envelope.payload), peer);
                        }
                    }
                }
            }
            // Tracker state is pruned under the tracker's own lock, after the courier lock has
            // been released. If pruning removed any held event, auto relay is started.
            MeshSeenStore tracker = com.dalvitor.pyblock.data.mesh.MeshRuntime.deliveryTracker;
            synchronized (tracker) {
                long now = tracker.nowSeconds();
                Collection heldEntries = tracker.heldEvents.values();
                app.dm.PruneFilter filter = new app.dm.PruneFilter(now, 23);
                if (heldEntries.removeIf(new app.dm.FilterPredicate(15, filter))) {
                    com.dalvitor.pyblock.data.mesh.MeshRuntime.notifyHeldChanged();
                }
                Set relayed = tracker.relayedTo.keySet();
                Set held = tracker.heldEvents.keySet();
                X3.j_2.e("<get-keys>(...)", held);
                // relayedTo keeps only keys still present in heldEvents.
                relayed.retainAll((Collection)held);
                if (!tracker.lastSeenTimes.isEmpty()) {
                    int[] bucketSizes = MeshCodec.BUCKET_SIZES;
                    Set trackedEntries = tracker.lastSeenTimes.entrySet();
                    X3.j_2.e("<get-entries>(...)", trackedEntries);
                    Iterable entryItems = (Iterable)trackedEntries;
                    ArrayList pairs = new ArrayList<I3.k_2>(J3.n_2.f0(entryItems, 10));
                    for (Map.Entry mapEntry : (Iterable<Map.Entry>)entryItems) {
                        Object key = mapEntry.getKey();
                        Object value = mapEntry.getValue();
                        pairs.add(new I3.k_2(key, value));
                    }
                    Iterable filtered = MeshCodec.pruneRecent(now, pairs);
                    // lastSeenTimes is replaced by the filterRecent result while the tracker lock
                    // is still held, so no other holder of the lock sees it empty in between.
                    // Pairs that filterRecent leaves out are dropped.
                    tracker.lastSeenTimes.clear();
                    for (I3.k_2 pair : (Iterable<I3.k_2>)filtered) {
                        tracker.lastSeenTimes.put(pair.b, pair.n);
                    }
                }
                Collection chunkMaps = tracker.chunkMaps.values();
                X3.j_2.e("<get-values>(...)", chunkMaps);
                for (HashMap chunkMap : (Collection<HashMap>)chunkMaps) {
                    Collection chunkEntries = chunkMap.entrySet();
                    app.dm.PruneFilter chunkFilter = new app.dm.PruneFilter(now, 24);
                    chunkEntries.removeIf(new app.dm.FilterPredicate(16, chunkFilter));
                }
                Collection recentEntries = tracker.recentPayloads.entrySet();
                app.dm.PruneFilter recentFilter = new app.dm.PruneFilter(now, 25);
                recentEntries.removeIf(new app.dm.FilterPredicate(17, recentFilter));
                Collection requestQueues = tracker.requestTimes.values();
                X3.j_2.e("<get-values>(...)", requestQueues);
                // Drop request timestamps older than 60 seconds.
                for (J3.k_2 deque : (Collection<J3.k_2>)requestQueues) {
                    while (true) {
                        X3.j_2.c(deque);
                        // Only the head is checked, so this relies on timestamps being appended
                        // oldest first. For example, with now at 1000, [930, 950, 980] becomes
                        // [950, 980], stopping at 950 because it is only 50 seconds old.
                        if (deque.isEmpty() || now - ((Number)deque.first()).longValue() < 60L) {
                            break;
                        }
                        deque.removeFirst();
                    }
                }
                Collection requestEntries = tracker.requestTimes.entrySet();
                com.dalvitor.pyblock.data.mesh.MeshStepMapper stepMapper = new com.dalvitor.pyblock.data.mesh.MeshStepMapper(6);
                requestEntries.removeIf(new app.dm.FilterPredicate(18, stepMapper));
                com.dalvitor.pyblock.data.mesh.MeshRuntime instance = com.dalvitor.pyblock.data.mesh.MeshRuntime.INSTANCE;
                if (com.dalvitor.pyblock.data.mesh.MeshRuntime.isGroupsDebug()) {
                    // Headers go to each allowed, active peer unless it was sent to within the
                    // last 300 seconds with a hash equal to the current group snapshot's hash. A
                    // missing stamp or a missing hash always causes a resend.
                    for (I3.k_2 pair : (List<I3.k_2>)J3.C_2.m0(tracker.activePeers)) {
                        String peer = (String)pair.b;
                        if (tracker.isPeerAllowed(peer, ((Number)pair.n).longValue()) && com.dalvitor.pyblock.data.mesh.MeshDispatch.isPeerActive(peer)) {
                            Long lastSeen = (Long)tracker.sendStamps.get(peer);
                            if (now - ( lastSeen != null ? lastSeen.longValue() : -4611686018427387904L) < 300L) {
                                Integer hash = (Integer)tracker.sendHashes.get(peer);
                                app.group.GroupSyncManager groupSync = app.group.GroupSyncManager.INSTANCE;
                                int hashCode = app.group.GroupSyncManager.snapshot.hashCode();
                                if (hash != null && hash.intValue() == hashCode) {
                                    continue;
                                }
                            }
                            tracker.sendHeaders(peer);
                        }
                    }
                }
            }
            l4.W_2 retryState = com.dalvitor.pyblock.data.mesh.MeshRuntime.retryCount;
            MeshSeenStore tracker2;
            MeshSeenStore trackerRef = tracker2 = com.dalvitor.pyblock.data.mesh.MeshRuntime.deliveryTracker;
            int activeCount;
            synchronized (tracker2) {
                com.dalvitor.pyblock.data.mesh.MeshRuntime instance = com.dalvitor.pyblock.data.mesh.MeshRuntime.INSTANCE;
                // The active peer count is read under the tracker lock and is 0 whenever debug
                // groups are off.
                activeCount = com.dalvitor.pyblock.data.mesh.MeshRuntime.isGroupsDebug() ? trackerRef.getActivePeers().size() : 0;
            }
            Integer boxed = activeCount;
            retryState.getClass();
            // The count is published to retryCount on every refresh, even when it is unchanged.
            retryState.k(null, boxed);
            com.dalvitor.pyblock.data.mesh.MeshRuntime.tick();
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                {
                    EphemeralSweep$Job job = (EphemeralSweep$Job) target;
                    int flags = EphemeralSweep$Job.$stable;
                    try {
                        Context applicationContext = job.getApplicationContext();
                        X3.j_2.e("getApplicationContext(...)", applicationContext);
                        app.dm.DmCache.sweepExpired(applicationContext);
                    } catch (Throwable e) {
                        a.a_2.q(e);
                    }
                    // A failure in the sweep is swallowed, so jobFinished is always reached. false
                    // tells the scheduler not to reschedule this run.
                    job.jobFinished((JobParameters) payload, false);
                    return;
                }
            case 4:
                {
                    ChatViewModel viewModel = (ChatViewModel) target;
                    NostrEvent event = (NostrEvent) payload;
                    try { viewModel.applyOfficialListEvent(event); } catch (Throwable e) { a.a_2.q(e); }
                    return;
                }
            case 5:
                {
                    ChatViewModel viewModel = (ChatViewModel) target;
                    String json = (String) payload;
                    // json is spliced in verbatim, so it must already be one complete JSON value.
                    // For example, {"id":"x"} becomes ["EVENT","mesh-bridge",{"id":"x"}]. Any
                    // failure is swallowed.
                    try { viewModel.sendRaw("[\"EVENT\",\"mesh-bridge\"," + json + "]", "mesh-bridge", true, false); } catch (Throwable e) { a.a_2.q(e); }
                    return;
                }
            case 16:
                {
                    BluetoothStatus status = (BluetoothStatus) target;
                    Handler handler = (Handler) payload;
                    // router and manager are read before the globals are cleared, so the old
                    // instances can still be stopped and handed to the scan task.
                    MeshRouter2 router = com.dalvitor.pyblock.data.mesh.MeshRuntime.meshNode;
                    MeshManager manager = com.dalvitor.pyblock.data.mesh.MeshRuntime.link;
                    if (router != null) {
                        Log2.logger.info("mesh stop → " + status, null);
                    }
                    // The globals are cleared before stopNode runs, so anything reading meshNode
                    // from then on already finds no node.
                    com.dalvitor.pyblock.data.mesh.MeshRuntime.meshNode = null;
                    com.dalvitor.pyblock.data.mesh.MeshRuntime.link = null;
                    if (router != null) {
                        Set relayTypes = MeshRouter2.relayTypes;
                        router.stopNode(false);
                    }
                    // The ScanTask receives the old manager, which may be null, and runs 400 ms
                    // later.
                    handler.postDelayed(new ScanTask(manager, 0), 400L);
                    // The peer list and the peer map are reset to empty before the given status is
                    // published.
                    l4.W_2 peers = com.dalvitor.pyblock.data.mesh.MeshRuntime.mutablePeers;
                    J3.u_2 empty = J3.u_2.b;
                    peers.getClass();
                    peers.k(null, empty);
                    l4.W_2 mapFlow1 = MeshStateFlows.defaultFlow;
                    J3.v_2 emptyMap = J3.v_2.b;
                    l4.W_2 mapFlow2 = MeshStateFlows.defaultFlowAlias;
                    mapFlow2.getClass();
                    mapFlow2.k(null, emptyMap);
                    l4.W_2 bleFlow = com.dalvitor.pyblock.data.mesh.MeshRuntime.mutableState;
                    bleFlow.getClass();
                    bleFlow.k(null, status);
                    return;
                }
            case 17:
                this.refreshMeshState();
                return;
            case 18:
                {
                    Handler handler = (Handler) target;
                    Context context = (Context) payload;
                    // Starting happens only when no node exists, the mesh is enabled and it is not
                    // suspended. Otherwise the task does nothing.
                    if (com.dalvitor.pyblock.data.mesh.MeshRuntime.meshNode == null && com.dalvitor.pyblock.data.mesh.MeshRuntime.enabled) {
                        com.dalvitor.pyblock.data.mesh.MeshRuntime instance = com.dalvitor.pyblock.data.mesh.MeshRuntime.INSTANCE;
                        if (!com.dalvitor.pyblock.data.mesh.MeshRuntime.isSuppressed()) {
                            Curve25519Key keys = instance.loadIdentity();
                            // A fresh random anonymous nickname is drawn on every start.
                            com.dalvitor.pyblock.data.mesh.MeshRuntime.cachedNickname = MeshIds.randomAnonName();
                            String nickname = com.dalvitor.pyblock.data.mesh.MeshRuntime.getNickname();
                            HandlerScheduler scheduler;
                            MeshRouter2 router = new MeshRouter2(keys, nickname, scheduler = new HandlerScheduler(handler), com.dalvitor.pyblock.data.mesh.MeshRuntime.registry, (MeshSettings)com.dalvitor.pyblock.data.mesh.MeshRuntime.lazyHolder.getValue());
                            Set excluded = ((Map) com.dalvitor.pyblock.data.mesh.MeshRuntime.mutableBlocked.getValue()).keySet();
                            X3.j_2.f("<set-?>", excluded);
                            router.excludedPrefixes = excluded;
                            router.nonceSource = new MeshActionRunner(15);
                            router.syncSupplier = new MeshActionRunner(16);
                            router.gate = new MeshActionRunner(17);
                            com.dalvitor.pyblock.data.mesh.MeshManager manager = new com.dalvitor.pyblock.data.mesh.MeshManager(context, handler, router, new MeshActionRunner(18), com.dalvitor.pyblock.data.mesh.MeshRuntime.inForeground);
                            // The globals are set before the radio is brought up, which is why the
                            // failure path below clears them again.
                            com.dalvitor.pyblock.data.mesh.MeshRuntime.meshNode = router;
                            com.dalvitor.pyblock.data.mesh.MeshRuntime.link = manager;
                            Log2.logger.info("mesh start (permissions ok, bluetooth on)", null);
                            // The started flag keeps the two maintenance tasks, at 600 ms and 5000
                            // ms, from being scheduled more than once per router.
                            if (!router.started) {
                                router.started = true;
                                scheduler.schedule(600L, new MeshMaintenanceTask(router, 0));
                                router.pendingTask = scheduler.schedule(5000L, new MeshMaintenanceTask(router, 3));
                            }
                            BluetoothAdapter adapter = manager.getAdapter();
                            if (adapter == null) {
                                Log2.logger.info("start: no Bluetooth adapter", null);
                            } else {
                                if (adapter.isEnabled()) {
                                    Object advertising;
                                    try {
                                        advertising = adapter.isMultipleAdvertisementSupported();
                                    } catch (Throwable e) {
                                        advertising = a.a_2.q(e);
                                    }
                                    Boolean falseValue = Boolean.FALSE;
                                    // A throw from isMultipleAdvertisementSupported is reported as
                                    // false. The value is only logged.
                                    Object multiAdv = advertising instanceof I3.m_2 ? falseValue : advertising;
                                    boolean hasAdvertiser = adapter.getBluetoothLeAdvertiser() != null;
                                    boolean hasScanner = adapter.getBluetoothLeScanner() != null;
                                    Log2.logger.info("start: adapter on, multi-adv " + multiAdv + ", advertiser " + hasAdvertiser + ", scanner " + hasScanner, null);
                                    manager.running = true;
                                    BluetoothManager btManager = manager.bluetoothManager;
                                    if (btManager != null) {
                                        Object serverResult;
                                        try {
                                            serverResult = btManager.openGattServer(manager.ctx, manager.gattServerCallback);
                                        } catch (Throwable e) {
                                            serverResult = a.a_2.q(e);
                                        }
                                        Throwable failure = I3.n_2.a(serverResult);
                                        if (failure != null) {
                                            Log2.logger.info("gatt server: open threw ".concat(failure.getClass().getSimpleName()), null);
                                        }
                                        BluetoothGattServer server = (BluetoothGattServer) (serverResult instanceof I3.m_2 ? null : serverResult);
                                        // When the server fails to open, gattServer stays unset
                                        // and the node carries on scanning only.
                                        if (server == null) {
                                            Log2.logger.info("gatt server: open failed — phones can't connect to us, scanning only", null);
                                        } else {
                                            manager.gattServer = server;
                                            UUID characteristicUuid = MeshManager.CHARACTERISTIC_UUID;
                                            // Properties 30 = READ 2 + WRITE_NO_RESPONSE 4 + WRITE
                                            // 8 + NOTIFY 16. Permissions 17 = READ 1 + WRITE 16.
                                            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(characteristicUuid, 30, 17);
                                            UUID descriptorUuid = MeshManager.CLIENT_CONFIG_DESCRIPTOR_UUID;
                                            // The descriptor gets the same read and write
                                            // permissions, 17.
                                            characteristic.addDescriptor(new BluetoothGattDescriptor(descriptorUuid, 17));
                                            manager.serverCharacteristic = characteristic;
                                            UUID serviceUuid = MeshManager.SERVICE_UUID;
                                            // Service type 0 is SERVICE_TYPE_PRIMARY.
                                            BluetoothGattService service = new BluetoothGattService(serviceUuid, 0);
                                            service.addCharacteristic(characteristic);
                                            // A refused service is only logged, and the radio
                                            // keeps running.
                                            if (!server.addService(service)) {
                                                Log.w("MeshBle", "addService refused");
                                                Log2.logger.info("gatt server: addService refused", null);
                                            }
                                        }
                                    }
                                    ScanTask cleanup = manager.cleanupTask;
                                    Handler managerHandler = manager.handler;
                                    managerHandler.post(cleanup);
                                    // Cleanup runs right away, and the scan timeout fires 10
                                    // seconds later.
                                    managerHandler.postDelayed(manager.scanTimeoutTask, 10000L);
                                    l4.W_2 bleFlow = com.dalvitor.pyblock.data.mesh.MeshRuntime.mutableState;
                                    BluetoothStatus status = BluetoothStatus.ON;
                                    bleFlow.getClass();
                                    bleFlow.k(null, status);
                                    // The foreground service starts only when in-app notifications
                                    // are on, the background flag is set, the mesh is not stopping
                                    // and it is not suspended. Without in-app notifications,
                                    // scanning resumes instead.
                                    if (com.dalvitor.pyblock.data.mesh.MeshRuntime.inForeground && (Boolean) com.dalvitor.pyblock.data.mesh.MeshRuntime.mutableBackground.getValue() && !(Boolean) com.dalvitor.pyblock.data.mesh.MeshRuntime.mutableBackgroundPaused.getValue() && !com.dalvitor.pyblock.data.mesh.MeshRuntime.isSuppressed()) {
                                        l4.W_2 runningState = MeshForegroundService.runningState;
                                        MeshCodec3.startMeshService(context);
                                    }
                                    if (!com.dalvitor.pyblock.data.mesh.MeshRuntime.inForeground) {
                                        com.dalvitor.pyblock.data.mesh.MeshRuntime.resumeScan();
                                    }
                                    return;
                                }
                                Log2.logger.info("start: adapter off (state " + adapter.getState() + ")", null);
                            }
                            // This is reached when the adapter is missing or off. The node is
                            // stopped and the globals cleared. UNSUPPORTED is published if
                            // Bluetooth is on, otherwise BLUETOOTH_OFF.
                            Log2.logger.info("mesh start failed: radio didn't start", null);
                            router.stopNode(false);
                            com.dalvitor.pyblock.data.mesh.MeshRuntime.meshNode = null;
                            com.dalvitor.pyblock.data.mesh.MeshRuntime.link = null;
                            l4.W_2 bleFlow = com.dalvitor.pyblock.data.mesh.MeshRuntime.mutableState;
                            BluetoothStatus status = com.dalvitor.pyblock.data.mesh.MeshRuntime.isBluetoothOn(context) ? BluetoothStatus.UNSUPPORTED : BluetoothStatus.BLUETOOTH_OFF;
                            bleFlow.getClass();
                            bleFlow.k(null, status);
                        }
                    }
                    return;
                }
            case 19:
                {
                    String peerId = (String) payload;
                    String text = (String) target;
                    MeshRouter2 router = com.dalvitor.pyblock.data.mesh.MeshRuntime.meshNode;
                    if (router != null) {
                        X3.j_2.f("peerID", peerId);
                        X3.j_2.f("text", text);
                        if (router.started) {
                            byte[] textBytes = text.getBytes(f4.a_2.a);
                            X3.j_2.e("getBytes(...)", textBytes);
                            // Texts that encode to zero bytes or more than 65000 bytes are dropped
                            // silently. Sending happens only while the router is started, as byte
                            // 49 followed by the text bytes.
                            if (textBytes.length != 0 && textBytes.length <= 65000) {
                                router.encryptAndSend(J3.l_2.v0(new byte[]{(byte) 49}, textBytes), peerId);
                            }
                        }
                    }
                    return;
                }
            case 20:
                {
                    X3.v_2 itemsRef = (X3.v_2) target;
                    String peerId = (String) payload;
                    for (PrivateItem item : (Iterable<PrivateItem>)itemsRef.b) {
                        // meshNode is read again for each item, so items after a stop are skipped.
                        // Each item sends byte 2 followed by the message id bytes, except to an
                        // excluded peer or while the router is not started.
                        MeshRouter2 router = com.dalvitor.pyblock.data.mesh.MeshRuntime.meshNode;
                        if (router != null) {
                            String messageId = item.message.id;
                            X3.j_2.f("messageID", messageId);
                            if (router.started && !router.isExcluded(peerId)) {
                                byte[] textBytes = messageId.getBytes(f4.a_2.a);
                                X3.j_2.e("getBytes(...)", textBytes);
                                router.encryptAndSend(J3.l_2.v0(new byte[]{(byte) 2}, textBytes), peerId);
                            }
                        }
                    }
                    return;
                }
            case 21:
                {
                    com.dalvitor.pyblock.data.mesh.FrameQueue frameQueue = (com.dalvitor.pyblock.data.mesh.FrameQueue) target;
                    ArrayDeque queue = frameQueue.queue;
                    byte[] frame = (byte[]) payload;
                    // The frame is queued and counted before the limit check, so it is part of the
                    // total that gets trimmed.
                    queue.addLast(frame);
                    // Over 1 MB queued: drop the oldest frames until back under the limit.
                    if ((frameQueue.bytesInFlight += frame.length) > 1000000) {
                        ArrayDeque queue2 = frameQueue.queue;
                        int capacity = J3.n_2.f0(queue2, 10);
                        ArrayList sizes = new ArrayList<Integer>(capacity);
                        for (byte[] queued : (ArrayDeque<byte[]>)queue2) {
                            sizes.add(queued.length);
                        }
                        // The total is summed as a long so that many large frames cannot overflow
                        // an int.
                        long total = 0L;
                        for (Number number : (ArrayList<Number>)sizes) {
                            total += number.intValue();
                        }
                        int size = sizes.size();
                        int dropCount = 0;
                        // Oldest frames are dropped until the total is at most 1,000,000 bytes,
                        // but the last remaining frame is never dropped. For example, 400,000 +
                        // 400,000 + a new 300,000 drops the first and leaves 700,000. A single
                        // 1,200,000-byte frame is kept alone.
                        while (size > 1 && (total > 1000000L || size > Integer.MAX_VALUE)) {
                            total -= ((Number)sizes.get(dropCount)).longValue();
                            dropCount++;
                            size--;
                        }
                        for (int idx = 0; idx < dropCount; idx++) {
                            frameQueue.bytesInFlight -= ((byte[])queue2.removeFirst()).length;
                        }
                    }
                    // The queue is drained on every call, whether or not anything was dropped.
                    frameQueue.drainQueue();
                    return;
                }
            case 22:
                {
                    MeshManager manager = (MeshManager) target;
                    HashMap serverLinks = manager.serverLinks;
                    GattPeerQueue link = (GattPeerQueue) payload;
                    // The link is closed only if it is still the very object stored for its
                    // address, so a task queued for an older link cannot close a newer one.
                    if (serverLinks.get(link.device.getAddress()) == link) {
                        String rawAddress = link.device.getAddress();
                        Log2.logger.info("server link " + (rawAddress != null ? f4.k_2.X0(8, f4.r_2.i0(rawAddress, ":", "")) : "?") + ": replaced by a fresher link from the same peer — closing", null);
                        String address = link.device.getAddress();
                        X3.j_2.e("getAddress(...)", address);
                        manager.removeServerLink(address);
                        // The connection is cancelled only when no central link to the same
                        // address exists. A throw from cancelConnection is swallowed.
                        if (!manager.centralLinks.containsKey(link.device.getAddress())) {
                            try {
                                BluetoothGattServer server = manager.gattServer;
                                if (server != null) {
                                    server.cancelConnection(link.device);
                                }
                            } catch (Throwable e) {
                                a.a_2.q(e);
                            }
                        }
                    }
                    return;
                }
            case 23:
                {
                    com.dalvitor.pyblock.data.mesh.MeshManager manager = (com.dalvitor.pyblock.data.mesh.MeshManager) target;
                    ScanResult result = (ScanResult) payload;
                    com.dalvitor.pyblock.data.mesh.MeshManager.logSeen(manager, result);
                    com.dalvitor.pyblock.data.mesh.MeshManager.reportRssi(manager, result);
                    BluetoothDevice device = result.getDevice();
                    X3.j_2.e("getDevice(...)", device);
                    com.dalvitor.pyblock.data.mesh.MeshManager.considerDevice(result.getRssi(), device, manager);
                    return;
                }
            case 24:
                // Batch form of case 23: each result is logged, has its RSSI reported and has its
                // device considered, in that order.
                for (ScanResult result : (List<ScanResult>) target) {
                    com.dalvitor.pyblock.data.mesh.MeshManager manager = (com.dalvitor.pyblock.data.mesh.MeshManager) payload;
                    com.dalvitor.pyblock.data.mesh.MeshManager.logSeen(manager, result);
                    com.dalvitor.pyblock.data.mesh.MeshManager.reportRssi(manager, result);
                    BluetoothDevice device = result.getDevice();
                    X3.j_2.e("getDevice(...)", device);
                    com.dalvitor.pyblock.data.mesh.MeshManager.considerDevice(result.getRssi(), device, manager);
                }
                return;
        }
    }
}
