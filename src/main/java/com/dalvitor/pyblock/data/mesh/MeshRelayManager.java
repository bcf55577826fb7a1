/*
 * Keeps one websocket per relay URL, each with a single subscription asking for kind 5373 events
 * whose t tag matches the current filters. syncRelays works out the wanted URLs from RelayPool,
 * closes sockets whose URLs are no longer wanted and calls connect for missing ones. connect goes
 * through the Tor-adjusted client and schedules a retry with a growing delay when it fails.
 * setFilters resends the request on sockets listed in activeSockets, and an empty filter list
 * closes every socket. All state lives in static fields, and the synchronized instance methods run
 * one at a time on the same instance.
 */
package com.dalvitor.pyblock.data.mesh;

import android.content.Context;

import app.dm.NostrEvent;
import app.dm.RelayPool;
import app.dm.RelaySubscription;
import app.tor.BlindedItem;
import app.tor.TorManager;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MeshRelayManager {
    public static final n4.c_2 scope;

    public static final A4.y_2 httpClient;

    /**
     * URLs in this set that also have a socket get a fresh request when filters change; connect
     * does not add to it.
     */
    public static final ConcurrentHashMap.KeySetView activeSockets;

    public static final MeshRelayManager INSTANCE = new MeshRelayManager();
    /**
     * Open socket per relay URL; connect adds entries, while closeAll and syncRelays remove them.
     */
    public static final ConcurrentHashMap sockets = new ConcurrentHashMap();

    /**
     * Current list of t tag values; while it is empty, no subscription is requested and syncRelays
     * does nothing.
     */
    public static volatile Object filters = J3.u_2.b;

    /**
     * Failure count per URL used by scheduleRetry; only reset clears it.
     */
    public static final ConcurrentHashMap backoffs = new ConcurrentHashMap();

    /**
     * Last wanted relay set computed by syncRelays.
     */
    public static volatile Object relays = J3.w_2.b;

    /**
     * syncRelays acts only while this is true.
     */
    public static volatile boolean connected;

    public static i4.p0 reconnectJob;

    public static i4.p0 retryJob;

    /**
     * Without a context syncRelays returns at once, because RelayPool needs one.
     */
    public static volatile Context appContext;

    static {
        A4.x httpClientBuilder = new A4.x();
        httpClientBuilder.d(25L, TimeUnit.SECONDS);
        httpClientBuilder.f(0L, TimeUnit.MILLISECONDS);

        httpClient = new A4.y_2(httpClientBuilder);
        activeSockets = ConcurrentHashMap.newKeySet();
        i4.q0_2 job = i4.A_2.c();
        p4.e dispatcher = i4.I_2.a;
        scope = i4.A_2.b(Z3.a_2.Q(job, p4.d_2.A));
    }

    public static void sendRequest(A4.J_2 j_2) {
        try {
            Object filters = MeshRelayManager.filters;
            if (((List) filters).isEmpty()) {
                // With no filters, subscription "mg" is closed rather than requested with an empty
                // tag list.
                String string = new JSONArray().put("CLOSE").put("mg").toString();
                X3.j_2.e("toString(...)", string);
                ((N4.f_2) j_2).g(string);
                return;
            }
            // The lower bound is in seconds: if the clock reads 1,000,000 s, since is 1,000,000 -
            // 87,300 = 912,700.
            long jCurrentTimeMillis = (System.currentTimeMillis() / 1000) - 87300L;
            // Every socket and every resend uses the same subscription id "mg".
            String string2 = new JSONArray().put("REQ").put("mg").put(new JSONObject().put("kinds", new JSONArray().put(5373)).put("#t", new JSONArray((Collection) filters)).put("since", jCurrentTimeMillis).put("limit", 500)).toString();
            X3.j_2.e("toString(...)", string2);
            ((N4.f_2) j_2).g(string2);
        } catch (Throwable th) {
            // Any exception, checked ones included, is rethrown unchanged through rethrow$.
            throw rethrow$(th);
        }
    }

    public static void closeAll() {
        ConcurrentHashMap concurrentHashMap = sockets;
        // Each socket is closed with 1000, the WebSocket normal-closure code, and then both
        // collections are emptied, so the next syncRelays connects every wanted relay again.
        for (Object socket : concurrentHashMap.values()) {
            X3.j_2.e("next(...)", socket);
            ((N4.f_2) (A4.J_2) socket).b(1000, null);
        }
        concurrentHashMap.clear();
        activeSockets.clear();
    }

    /**
     * Returns null when id, pubkey, created_at, kind or content is missing or of the wrong type,
     * because the exception is swallowed; tags and sig are optional.
     */
    public static final NostrEvent parseEvent(MeshRelayManager meshRelayManager, JSONObject jSONObject) {
        meshRelayManager.getClass();
        NostrEvent event = null;
        try {
            JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray("tags");
            // A missing tags array gives an event with no tags.
            if (jSONArrayOptJSONArray == null) {
                jSONArrayOptJSONArray = new JSONArray();
            }
            ArrayList arrayList = new ArrayList();
            int length = jSONArrayOptJSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONArray jSONArrayOptJSONArray2 = jSONArrayOptJSONArray.optJSONArray(i);
                // Tag entries that are not arrays are skipped, and each element of a tag is read
                // with optString.
                if (jSONArrayOptJSONArray2 != null) {
                    c4.b_2 range = I4.d_2.O0(0, jSONArrayOptJSONArray2.length());
                    ArrayList arrayList2 = new ArrayList(J3.n_2.f0(range, 10));
                    c4.c_2 it = range.iterator();
                    while (it.A) {
                        arrayList2.add(jSONArrayOptJSONArray2.optString(it.a()));
                    }
                    arrayList.add(arrayList2);
                }
            }
            String string = jSONObject.getString("id");
            X3.j_2.e("getString(...)", string);
            String string2 = jSONObject.getString("pubkey");
            X3.j_2.e("getString(...)", string2);
            long j = jSONObject.getLong("created_at");
            int i2 = jSONObject.getInt("kind");
            String string3 = jSONObject.getString("content");
            X3.j_2.e("getString(...)", string3);
            String string4 = jSONObject.optString("sig");
            X3.j_2.e("optString(...)", string4);
            event = new NostrEvent(string, string2, j, i2, arrayList, string3, string4);
        } catch (Exception unused) {
        }
        return event;
    }

    public static void scheduleRetry(String url) {
        Integer numValueOf = 1;
        PlusFunction plusFunction = PlusFunction.INSTANCE;
        // merge stores 1 on the first failure for a URL and otherwise combines the old count with
        // 1 through PlusBiFunction. For example, a third failure gives num 3, a shift of 2 and a
        // delay of 4000 ms.
        Integer num = (Integer) backoffs.merge(url, numValueOf, new PlusBiFunction());
        // Exponential backoff: 1 s doubling per failure, capped at 5 minutes.
        long jMin = Math.min(300000L, 1000L << I4.d_2.y((num != null ? num.intValue() : 1) - 1, 0, 20));
        // The delayed work runs in MeshRelayJobsKt.retryRelayAfter, launched on scope with the
        // delay and URL, so this call does not block.
        i4.A_2.v(scope, null, null, (job, cont) -> MeshRelayJobsKt.retryRelayAfter(jMin, url, (kotlin.coroutines.Continuation) cont), 3);
    }

    public final void connect(String url) {
        Object objC;
        try {
            TorManager manager = TorManager.instance;
            // The base client is adapted by TorManager.clientFor for BlindedItem.CHAT before the
            // socket is opened.
            A4.y_2 httpClientClientFor = TorManager.clientFor(httpClient, BlindedItem.CHAT);
            A4.A_2 requestBuilder = new A4.A_2(0);
            requestBuilder.M(url);
            objC = httpClientClientFor.c(requestBuilder.k(), new RelaySubscription(url, this, 1));
        } catch (Throwable th) {
            objC = a.a_2.q(th);
        }
        // Both a thrown exception and an I3.m_2 result leave no socket, so the URL goes to
        // scheduleRetry instead of into sockets.
        A4.J_2 j_2 = (A4.J_2) (objC instanceof I3.m_2 ? null : objC);
        if (j_2 == null) {
            scheduleRetry(url);
            return;
        }
        // A successful socket is stored under its URL but not added to activeSockets.
        sockets.put(url, j_2);
    }

    public final synchronized void syncRelays() {
        Context appContext = MeshRelayManager.appContext;
        if (appContext == null) {
            return;
        }
        // When disconnected or without filters, existing sockets are left as they are.
        if (connected && !((List) filters).isEmpty()) {
            TorManager manager = TorManager.instance;
            if (TorManager.enabled && !TorManager.isReady()) {
                // Wait for Tor before opening any relay socket.
                i4.i0_2 pending = reconnectJob;
                // If a previous waiting job exists and its a() check passes, no second waiter is
                // launched.
                if (pending != null && pending.a()) {
                    return;
                }
                reconnectJob = i4.A_2.v(scope, null, null, (job, cont) -> MeshRelayJobsKt.syncRelaysWhenTorReady((kotlin.coroutines.Continuation) cont), 3);
                return;
            }
            // LinkedHashSet keeps the primary relay first and drops any backup URL equal to one
            // already added.
            AbstractCollection linkedHashSet = new LinkedHashSet();
            List defaults = RelayPool.DEFAULT_RELAYS;
            linkedHashSet.add(RelayPool.primaryRelay(appContext));
            if (RelayPool.isBackupEnabled(appContext)) {
                linkedHashSet.addAll(RelayPool.loadBackupRelays(appContext));
            }
            relays = linkedHashSet;
            // ConcurrentHashMap allows removal while its entry set is being iterated, so unwanted
            // sockets are closed and dropped in one pass.
            for (Map.Entry entry : (Set<Map.Entry>) sockets.entrySet()) {
                String str = (String) entry.getKey();
                A4.J_2 j_2 = (A4.J_2) entry.getValue();
                if (!linkedHashSet.contains(str)) {
                    ((N4.f_2) j_2).b(1000, null);
                    sockets.remove(str);
                    activeSockets.remove(str);
                }
            }
            Iterator it = linkedHashSet.iterator();
            X3.j_2.e("iterator(...)", it);
            while (it.hasNext()) {
                Object next = it.next();
                X3.j_2.e("next(...)", next);
                String str2 = (String) next;
                // Only URLs without a socket are connected, so repeated syncRelays calls do not
                // open duplicates.
                if (sockets.get(str2) == null) {
                    connect(str2);
                }
            }
        }
    }

    public final synchronized void setFilters(List tags) {
        // An equal list is a no-op, so repeating the same tags sends nothing.
        if (tags.equals(filters)) {
            return;
        }
        filters = tags;
        // An empty list closes every socket but leaves connected unchanged, so a later non-empty
        // list reopens relays through syncRelays.
        if (tags.isEmpty()) {
            closeAll();
            return;
        }
        Iterator it = activeSockets.iterator();
        X3.j_2.e("iterator(...)", it);
        while (it.hasNext()) {
            String url = (String) it.next();
            A4.J_2 j_2 = (A4.J_2) sockets.get(url);
            if (j_2 != null) {
                sendRequest(j_2);
            }
        }
        // Relays that have no socket yet are connected here.
        syncRelays();
    }

    public final synchronized void disconnect() {
        // connected goes false first, so any syncRelays that runs afterwards does nothing.
        connected = false;
        i4.i0_2 retry = retryJob;
        if (retry != null) {
            // Each pending job gets d(null) and its reference is dropped, so a new job can be
            // launched later.
            retry.d(null);
        }
        retryJob = null;
        i4.i0_2 reconnect = reconnectJob;
        if (reconnect != null) {
            reconnect.d(null);
        }
        reconnectJob = null;
        closeAll();
    }

    public final synchronized void reset() {
        // After reset the next sync starts with no filters, no relay set and a backoff count of
        // zero for every URL.
        disconnect();
        filters = J3.u_2.b;
        relays = J3.w_2.b;
        backoffs.clear();
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable is thrown as is, without being
     * wrapped in a RuntimeException.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
