/*
 * Keeps one WebSocket per relay for the "gr" group subscription and reconnects relays that fail or
 * drop. init stores the application context, launches a collector job once and calls sync. sync
 * works out the wanted relay set (the primary relay plus optional backups), closes sockets for
 * relays no longer wanted and opens missing ones through connect. Socket state lives in shared
 * static collections: connections, openKeys and readyKeys, which removeIfCurrent and closeAll
 * clear together and which updateOpenState mirrors into openState. Lost or failed relays go
 * through scheduleRetry's per-relay backoff, and shutdown cancels both jobs and closes every
 * socket.
 */
package app.group;

import android.content.Context;

import app.assistant.IntReducerAdapter;

import app.canary.DataWiper;
import app.canary.SpaceRegistry;

import collections.CollectionsKt;
import collections.EmptyList;
import collections.EmptySet;

import contexts.ContextUtils;

import coroutines.Cancellable;
import coroutines.Coroutines;
import coroutines.Dispatchers;
import coroutines.Job;
import coroutines.SupervisorJob;

import coroutinescope.CoroutineScope;

import app.dm.RelayPool;
import app.dm.RelaySubscription;

import flow.FlowFactory;
import flow.StateFlow;

import app.zaldanix.FieldSelector;

import http.HttpClient;
import http.HttpClientBuilder;
import http.RequestBuilder;
import http.WebSocket;

import kotlinbase.Failure;

import norravio.KeyStore;

import ranges.RangeUtil;

import scheduling.DefaultDispatcher;
import scheduling.DispatcherProvider;

import app.tor.BlindedItem;
import app.tor.TorManager;


import websocket.WebSocketImpl;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GroupManager {
    /** Whether the group engine's state may be written now (TaskRunner saves it then). */
    public static volatile boolean persistEnabled = true;
    /**
     * Lower bound sent as "since" in every filter that sendRequest builds.
     */
    public static volatile long sinceTime;
    /**
     * Set by init and cleared by shutdown; sync does nothing while it is false.
     */
    public static volatile boolean started;
    public static volatile Context appContext;
    public static volatile FieldSelector store;
    public static volatile KeyStore sessionStore;
    public static volatile GroupStore connectionState;
    /**
     * The collector job launched by init; keeping it means init launches it at most once until
     * shutdown cancels it and sets it back to null.
     */
    public static Job startJob;
    /**
     * Job launched by sync while Tor is enabled but not ready; sync starts a new one only when
     * this is null or no longer active.
     */
    public static Job retryJob;
    public static final GroupManager INSTANCE = new GroupManager();
    public static final HttpClient httpClient;
    /**
     * Relay URL to its live WebSocket; a wanted relay with no entry here is connected on the next
     * sync.
     */
    public static final ConcurrentHashMap connections;
    public static final ConcurrentHashMap.KeySetView openKeys;
    public static final ConcurrentHashMap.KeySetView readyKeys;
    public static final CoroutineScope scope;
    /**
     * Group ids to subscribe to; it starts empty, and while empty sync returns early and
     * sendRequest sends CLOSE instead of REQ.
     */
    public static volatile List pendingGroups;
    /**
     * The ordered relay set built by the last sync that got past its early returns.
     */
    public static volatile Object lastGroupKeys;
    /**
     * Per-relay attempt count that sets the backoff delay in scheduleRetry.
     */
    public static final ConcurrentHashMap retryCounts;
    public static final Set lockedKeys;
    /**
     * Holds true while at least one relay key is in openKeys, as pushed by updateOpenState.
     */
    public static final StateFlow openState;
    /** Relays that sent EOSE for the "gr" subscription (RelaySubscription adds them). */
    public static final Set eoseRelays = ConcurrentHashMap.newKeySet();
    /** Carrier event ids already handed on, oldest first (RelaySubscription trims it past 8000). */
    public static final Set seenIds = Collections.synchronizedSet(new LinkedHashSet());
    public static volatile CaughtUpListener caughtUpListener;
    public static volatile app.chat.GroupEventListener eventListener;
    public static volatile app.publish.PublishAckListener publishAckListener;

    static {
        HttpClientBuilder httpClientBuilder = new HttpClientBuilder();
        httpClientBuilder.connectTimeout(25L, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(0L, TimeUnit.MILLISECONDS);
        HttpClient httpClient2 = new HttpClient(httpClientBuilder);
        httpClient = httpClient2;
        connections = new ConcurrentHashMap();
        openKeys = ConcurrentHashMap.newKeySet();
        readyKeys = ConcurrentHashMap.newKeySet();
        // A supervisor job means one failing child coroutine, such as a retry, does not cancel the
        // others in scope; the work runs on the IO dispatcher.
        SupervisorJob supervisorJob = Coroutines.createSupervisorJob();
        DefaultDispatcher defaultDispatcher = Dispatchers.DEFAULT;
        scope = Coroutines.createScope(ContextUtils.plusContext(supervisorJob, DispatcherProvider.IO));
        pendingGroups = (List) EmptyList.INSTANCE;
        lastGroupKeys = (Object) EmptySet.INSTANCE;
        retryCounts = new ConcurrentHashMap();
        Set synchronizedSet = Collections.synchronizedSet(new LinkedHashSet());
        lockedKeys = synchronizedSet;
        StateFlow data2 = FlowFactory.create(Boolean.FALSE);
        openState = data2;
    }

    /** Writes the engine's meta and every group's state and thread. */
    public static void persist(GroupEngine engine) {
        // Meta is written first, then each group's state and thread in the key order of
        // engine.groups.
        engine.saveMeta();
        for (String gid : engine.groups.keySet()) {
            engine.saveGroup(gid);
            engine.saveThread(gid);
        }
    }

    public final synchronized void init(Context context) {
        SpaceRegistry partitionedSessionStore = SpaceRegistry.instance;
        // No connections start while SpaceRegistry.isOpen() is true or data is being
        // wiped.
        if (SpaceRegistry.isOpen()) {
            return;
        }
        if (DataWiper.isWiping()) {
            return;
        }
        // The application context is stored, so callers may pass any context; every later sync
        // reads it from here.
        appContext = context.getApplicationContext();
        started = true;
        Job service = startJob;
        // Launched only when absent, so repeated init calls reuse the running collector.
        if (service == null) {
            CoroutineScope coroutineScope = scope;
            startJob = Coroutines.launch(coroutineScope, null, null, FlowCollectJobKt.getFlowCollectJob(), 3);
        }
        // sync still returns early if pendingGroups is empty or Tor is not ready.
        sync();
    }

    public final synchronized void shutdown() {
        // Cleared first so any later sync returns at once; both methods are synchronized on the
        // instance, so they never interleave.
        started = false;
        Cancellable service = startJob;
        if (service != null) {
            service.cancel(null);
        }
        startJob = null;
        Cancellable service2 = retryJob;
        if (service2 != null) {
            service2.cancel(null);
        }
        retryJob = null;
        closeAll();
    }

    /**
     * Checks run in order: no context, not started or nothing pending, SpaceRegistry open, then
     * Tor enabled but not ready; each one returns with the sockets left as they are.
     */
    public final synchronized void sync() {
        Context context = appContext;
        if (context == null) {
            return;
        }
        if (!started || pendingGroups.isEmpty()) {
            return;
        }
        SpaceRegistry sessionStore2 = SpaceRegistry.instance;
        if (SpaceRegistry.isOpen()) {
            return;
        }
        TorManager service = TorManager.instance;
        if (TorManager.enabled) {
            if (!TorManager.isReady()) {
                Cancellable job = retryJob;
                if (job != null && job.isActive()) {
                    return;
                }
                // Only one retry job runs at a time, because the check above returns while the
                // earlier one is still active.
                retryJob = Coroutines.launch(scope, null, null, GroupFlushJobKt.getGroupFlushJob(), 3);
                return;
            }
        }
        // A LinkedHashSet keeps the primary relay first and drops a backup that repeats it or
        // another backup.
        Set<String> linkedHashSet = new LinkedHashSet();
        List DEFAULT_RELAYS = RelayPool.DEFAULT_RELAYS;
        linkedHashSet.add(RelayPool.primaryRelay(context));
        if (RelayPool.isBackupEnabled(context)) {
            linkedHashSet.addAll(RelayPool.loadBackupRelays(context));
        }
        lastGroupKeys = (Object) linkedHashSet;
        // ConcurrentHashMap allows removal while its entry set is being iterated; each dropped
        // relay leaves all three collections together, and code 1000 is the normal WebSocket
        // close.
        for (Map.Entry entry : (Set<Map.Entry>) connections.entrySet()) {
            Object obj = entry.getKey();
            WebSocket value = (WebSocket) entry.getValue();
            if (!linkedHashSet.contains(obj)) {
                ((WebSocketImpl) value).close(1000, null);
                connections.remove(obj);
                openKeys.remove(obj);
                readyKeys.remove(obj);
            }
        }
        Iterator it = linkedHashSet.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            String str = (String) next;
            // Relays already connected are left alone, so a repeated sync with an unchanged relay
            // set opens nothing new.
            if (connections.get(str) == null) {
                connect(str);
            }
        }
        // Refreshes openState after the removals above; connect itself does not add to openKeys.
        updateOpenState();
    }

    /**
     * Opens one socket through the Tor-aware client for chat traffic, with a RelaySubscription
     * bound to this relay key as its listener. Only a result that is not a Failure is stored;
     * otherwise the relay goes to scheduleRetry and connections keeps no entry for it.
     */
    public final void connect(String key) {
        Object failure;
        try {
            TorManager service = TorManager.instance;
            HttpClient httpClient2 = TorManager.clientFor(httpClient, BlindedItem.CHAT);
            RequestBuilder requestBuilder = new RequestBuilder(0);
            requestBuilder.url(key);
            failure = httpClient2.newWebSocket(requestBuilder.build(), new RelaySubscription(key, this, 2));
        } catch (Throwable e) {
            failure = a.a_2.q(e);
        }
        WebSocket service2 = (WebSocket) (failure instanceof Failure ? null : failure);
        if (service2 == null) {
            scheduleRetry(key);
        } else {
            connections.put(key, service2);
        }
    }

    /**
     * Compares by reference, so a callback from an older socket that was already replaced for the
     * same relay changes nothing; only the loss of the current socket clears the relay's state and
     * schedules a reconnect.
     */
    public static final void removeIfCurrent(GroupManager groupManager, String key, Object ws) {
        if (connections.get(key) == ws) {
            openKeys.remove(key);
            connections.remove(key);
            readyKeys.remove(key);
            updateOpenState();
            scheduleRetry(key);
        }
    }

    /** Reconnects after an exponential backoff per relay, capped at five minutes. */
    public static void scheduleRetry(String key) {
        PlusFunction plus = PlusFunction.PLUS;
        // A null merge result is treated as a first attempt.
        Integer count = (Integer) retryCounts.merge(key, 1, new IntReducerAdapter(2));
        int i = 1;
        if (count != null) {
            i = count.intValue();
        }
        // The delay is 1000 ms shifted left by count minus one, with the shift held to 0..20 and
        // the result capped at 300000 ms: a count of 1 gives 1000 ms, 4 gives 8000 ms, and 10
        // gives 512000 ms, which the cap cuts to 300000 ms.
        long l = Math.min(300000L, 1000L << RangeUtil.coerceIn(i - 1, 0, 20));
        // The delayed job is launched in scope and is not stored in retryJob or startJob.
        Coroutines.launch(scope, null, null, EvictCacheJobKt.evictCacheJob(l, key), 3);
    }

    /** FlowCollectJob's hook for each Tor state change: sync again (sync waits while Tor is on and not ready). */
    public static void onTorState(Object state) {
        INSTANCE.sync();
    }

    public static void closeAll() {
        // Each socket is closed with code 1000 before the maps are cleared, and openState then
        // becomes false.
        for (Object webSocket : connections.values()) {
            ((WebSocketImpl) webSocket).close(1000, null);
        }
        connections.clear();
        openKeys.clear();
        readyKeys.clear();
        updateOpenState();
    }

    /** Whether every open relay has sent EOSE (false while none is open). */
    public static boolean allCaughtUp() {
        Collection open = openKeys;
        return !open.isEmpty() && eoseRelays.containsAll(open);
    }

    /**
     * True only when at least one relay is open and each open relay is also in readyKeys; an empty
     * openKeys gives false.
     */
    public static boolean allOpen() {
        Collection open = openKeys;
        return !open.isEmpty() && readyKeys.containsAll(open);
    }

    /**
     * Subscribes to group state events for the pending groups in chunks of 256,
     * or closes the subscription when no group is pending.
     */
    public static void sendRequest(WebSocket ws) {
        try {
            // Read once into a local, so the emptiness check and the filters use the same list
            // even if pendingGroups is replaced meanwhile.
            List iterable = pendingGroups;
            if (iterable.isEmpty()) {
                String close = new JSONArray().put("CLOSE").put("gr").toString();
                ((WebSocketImpl) ws).send(close);
                return;
            }
            JSONArray put2 = new JSONArray().put("REQ").put("gr");
            // Each chunk of up to 256 group ids becomes its own filter in the single REQ: 600
            // pending ids give three filters of 256, 256 and 88 ids, all with the same kind and
            // since.
            for (List chunked : (List<List>) CollectionsKt.chunked(iterable, 256)) {
                put2.put(new JSONObject().put("kinds", new JSONArray().put(5374)).put("#g", new JSONArray((Collection) chunked)).put("since", sinceTime));
            }
            String request = put2.toString();
            ((WebSocketImpl) ws).send(request);
        } catch (Throwable e) {
            // JSON building errors are rethrown unchecked through sneakyThrow, so this method
            // declares no exception.
            throw sneakyThrow(e);
        }
    }

    public static void updateOpenState() {
        Collection open = openKeys;
        Boolean hasOpen = !open.isEmpty();
        openState.updateState(null, hasOpen);
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
