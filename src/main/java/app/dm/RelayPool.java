/*
 * Holds process-wide state for relay WebSocket connections and reads relay settings from the
 * "pyblock_relays" preferences. connect opens a socket and records it in sockets. onRelayClosed
 * drops a relay's entries and starts a MeshAction if the relay is still in relayUrls, while
 * disconnectAll closes and forgets every socket. dispatch sends kind 1059 events through
 * EventPublisher and kind 10050 events over sockets listed in activeUrls. The remaining methods
 * validate saved relay URLs and fall back to built-in defaults.
 */
package app.dm;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import app.norravio.NorravioEventHandler;
import app.norravio.RelayListener;
import app.tor.BlindedItem;
import app.tor.TorManager;

public final class RelayPool {

    /**
     * Returned by loadBackupRelays only when no backup string is saved.
     */
    public static final List DEFAULT_RELAYS = Z3.a_2.E(new String[]{"wss://nos.lol", "wss://relay.primal.net"});
    public static final A4.y_2 httpClient;
    public static final ConcurrentHashMap sockets;
    public static final ConcurrentHashMap.KeySetView activeUrls;
    public static volatile List relayUrls;
    public static final ConcurrentHashMap pendingRequests;
    public static final ConcurrentHashMap seenEvents;
    public static volatile long lastConnectTime;
    public static volatile Context appContext;
    public static volatile MultiCallback activeClient;
    public static volatile long lastSyncTime;
    public static volatile String lastMessage;

    /**
     * Entries are removed before the relayUrls check, so the MeshAction starts with no socket or
     * pending request left for that url.
     */
    public static final void onRelayClosed(String url) {
        activeUrls.remove(url);
        sockets.remove(url);
        pendingRequests.remove(url);
        // Relays that are still configured get a MeshAction on a new thread.
        if (relayUrls.contains(url)) {
            new Thread(new MeshAction(url, 0)).start();
        }
    }

    public static void connect(String url) {
        TorManager tor = TorManager.instance;
        BlindedItem tag = BlindedItem.CHAT;
        A4.y_2 client = TorManager.clientFor(httpClient, tag);
        A4.A_2 request = new A4.A_2(0);
        request.M(url);
        N4.f_2 socket = client.c(request.k(), new RelayListener(1, url));
        // Only sockets is updated here; until the url is also in activeUrls, kind 10050 events
        // from dispatch skip it.
        sockets.put(url, socket);
    }

    public static boolean isBackupEnabled(Context ctx) {
        X3.j_2.f("ctx", ctx);
        // A missing key means enabled, so the result is true until a value is saved.
        return ctx.getSharedPreferences("pyblock_relays", 0).getBoolean("backup_on", true);
    }

    public static String hostOf(String url) {
        Object hostOrNull;
        try {
            URI uri = new URI(url);
            hostOrNull = uri.getHost();
        } catch (Throwable th) {
            hostOrNull = a.a_2.q(th);
        }
        String host = (String) (hostOrNull instanceof I3.m_2 ? null : hostOrNull);
        // When getHost is null, as for "nos.lol" with no scheme, or the caught outcome is an
        // I3.m_2, the input itself is returned.
        return host != null ? host : url;
    }

    public static boolean isValidRelay(String s) {
        X3.j_2.f("s", s);
        Object uriOrNull;
        try {
            uriOrNull = new URI(f4.k_2.Z0(s).toString());
        } catch (Throwable th) {
            uriOrNull = a.a_2.q(th);
        }
        URI uri = (URI) (uriOrNull instanceof I3.m_2 ? null : uriOrNull);
        if (uri != null) {
            if (X3.j_2.a(uri.getScheme(), "wss")) {
                String host = uri.getHost();
                if (f4.k_2.s0(host == null ? "" : host, '.')) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String primaryRelay(Context ctx) {
        X3.j_2.f("ctx", ctx);
        SharedPreferences prefs = ctx.getSharedPreferences("pyblock_relays", 0);
        String saved = prefs.getString("primary", null);
        if (saved != null) {
            // A saved primary that fails isValidRelay is ignored, so the fallback URL below is
            // returned instead.
            String valid = isValidRelay(saved) ? saved : null;
            if (valid != null) {
                return valid;
            }
        }
        return "wss://nostr.relay.example:8443";
    }

    public static void dispatch(JSONObject event, int kind) {
        // The kind comes from the parameter, not from the event; any value other than 1059 or
        // 10050 returns without sending.
        if (kind != 1059 && kind != 10050) {
            return;
        }
        // Kind 1059 goes through EventPublisher; kind 10050 is sent on every active socket.
        if (kind == 1059) {
            List urls = relayUrls;
            // With no configured relays the kind 1059 event goes nowhere, even if sockets are
            // open.
            if (urls.isEmpty()) {
                urls = null;
            }
            if (urls != null) {
                EventPublisher publisher = EventPublisher.INSTANCE;
                String eventJson = event.toString();
                X3.j_2.e("toString(...)", eventJson);
                // optString yields "" when the event has no id.
                String eventId = event.optString("id");
                X3.j_2.e("optString(...)", eventId);
                EventPublisher.publishToRelays(urls, eventJson, eventId, (kotlin.jvm.functions.Function2) new NorravioEventHandler(1));
                return;
            }
            return;
        }
        // The frame is a two-element JSON array whose first element is "EVENT".
        String message = new JSONArray().put("EVENT").put(event).toString();
        X3.j_2.e("toString(...)", message);
        Iterator it = activeUrls.iterator();
        X3.j_2.e("iterator(...)", it);
        while (it.hasNext()) {
            String relayUrl = (String) it.next();
            A4.J_2 socket = (A4.J_2) sockets.get(relayUrl);
            // URLs in activeUrls that have no entry in sockets are skipped.
            if (socket != null) {
                ((N4.f_2) socket).g(message);
            }
        }
    }

    public static void disconnectAll() {
        Iterator it = sockets.values().iterator();
        while (it.hasNext()) {
            Object next = it.next();
            X3.j_2.e("next(...)", next);
            N4.f_2 webSocket = (N4.f_2) ((A4.J_2) next);
            // 1000 is the WebSocket normal-closure code; the maps are cleared only after every
            // socket has been asked to close.
            webSocket.b(1000, null);
        }
        sockets.clear();
        activeUrls.clear();
        pendingRequests.clear();
        // relayUrls returns to the J3.u_2.b value it holds after the static block.
        relayUrls = J3.u_2.b;
    }

    public static List loadBackupRelays(Context ctx) {
        X3.j_2.f("ctx", ctx);
        SharedPreferences prefs = ctx.getSharedPreferences("pyblock_relays", 0);
        String raw = prefs.getString("backup", null);
        if (raw != null) {
            Iterable chunks = f4.k_2.Q0(raw, new String[]{"\n"}, 0, 6);
            ArrayList collection = new ArrayList(J3.n_2.f0(chunks, 10));
            Iterator it = chunks.iterator();
            while (it.hasNext()) {
                String chunk = (String) it.next();
                String trimmed = f4.k_2.Z0(chunk).toString();
                collection.add(trimmed);
            }
            ArrayList destination = new ArrayList();
            for (Object next : (List) collection) {
                if (isValidRelay((String) next)) {
                    destination.add(next);
                }
            }
            return destination;
        }
        return DEFAULT_RELAYS;
    }

    static {
        // The shared client gets 25 seconds through d and zero milliseconds through f, and connect
        // derives its per-call client from it through TorManager.clientFor.
        A4.x builder = new A4.x();
        builder.d(25L, TimeUnit.SECONDS);
        builder.f(0L, TimeUnit.MILLISECONDS);
        A4.y_2 client = new A4.y_2(builder);
        httpClient = client;
        sockets = new ConcurrentHashMap();
        activeUrls = ConcurrentHashMap.newKeySet();
        relayUrls = J3.u_2.b;
        pendingRequests = new ConcurrentHashMap();
        seenEvents = new ConcurrentHashMap();
        lastMessage = "";
    }
}
