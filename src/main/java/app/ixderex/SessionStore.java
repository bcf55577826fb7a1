package app.ixderex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.transforms.EntryFormatter;

/**
 * Keeps a map from key to session id in a state holder and writes it to prefs under storageKey
 * after each change.
 */
public final class SessionStore {
    public static final IxdeRexStore factory = IxdeRexStore.INSTANCE;
    public static volatile SessionStore instance;
    public final WebPushKeyStore prefs;
    // Maps each key to the id of the session that holds it
    public final l4.W_2 sessions;
    public final l4.H_2 sessionsView;
    public final String storageKey;

    public SessionStore(WebPushKeyStore ixdeRexStore, String str) {
        this.prefs = ixdeRexStore;
        this.storageKey = str;
        String stored = ixdeRexStore.getString(str);
        // When nothing is stored, the map starts from J3.v_2.b.
        Map initial = J3.v_2.b;
        if (stored != null) {
            Object obj;
            // Errors thrown while parsing are caught here, so a malformed stored string does not
            // escape this try.
            try {
                obj = x4.n_2.j(x4.c_2.d.e(stored));
            } catch (Throwable e) {
                obj = a.a_2.q(e);
            }
            x4.y_2 obj2 = (x4.y_2) (obj instanceof I3.m_2 ? null : obj);
            if (obj2 != null) {
                ArrayList dstItems = new ArrayList();

                // An entry whose value is not an x4.D_2, or whose content comes out null, is
                // dropped on its own without failing the rest of the load.
                for (Map.Entry mapItem : (Set<Map.Entry>) obj2.b.entrySet()) {
                    String key = (String) mapItem.getKey();
                    x4.m_2 value = (x4.m_2) mapItem.getValue();
                    x4.D_2 primitive;
                    if (value instanceof x4.D_2) {
                        primitive = (x4.D_2) value;
                    } else {
                        primitive = null;
                    }
                    String content;
                    I3.k_2 pair;
                    if (primitive != null && (content = x4.n_2.f(primitive)) != null) {
                        pair = new I3.k_2(key, content);
                    } else {
                        pair = null;
                    }

                    if (pair != null) {
                        dstItems.add(pair);
                    }
                }

                initial = J3.C_2.n0(dstItems);
            }
        }
        this.sessions = l4.n_2.b(initial);
        this.sessionsView = new l4.H_2(this.sessions);
    }

    /**
     * Returns the map's keys. Session ids are the values, so this is the set of assigned keys, not
     * of sessions.
     */
    public final Set getSessionIds() {
        return J3.m_2.i1((Iterable) getSessions().keySet());
    }

    /**
     * Returns the keys whose holding session is anything other than sessionId.
     */
    public final Set keysExcept(String sessionId) {
        Map iterableList = this.getSessions();
        LinkedHashMap dstEntries = new LinkedHashMap();

        for (Map.Entry sourceEntry : (Set<Map.Entry>) iterableList.entrySet()) {
            if (!X3.j_2.a((String) sourceEntry.getValue(), sessionId)) {
                dstEntries.put(sourceEntry.getKey(), sourceEntry.getValue());
            }
        }

        return J3.m_2.i1((Iterable) dstEntries.keySet());
    }

    /**
     * Returns the keys held by sessionId. Despite the name, the result holds keys, not session
     * ids.
     */
    public final Set sessionsFor(String sessionId) {
        Map iterableList = this.getSessions();
        LinkedHashMap dstEntries = new LinkedHashMap();

        for (Map.Entry sourceEntry : (Set<Map.Entry>) iterableList.entrySet()) {
            if (X3.j_2.a((String) sourceEntry.getValue(), sessionId)) {
                dstEntries.put(sourceEntry.getKey(), sourceEntry.getValue());
            }
        }

        return J3.m_2.i1((Iterable) dstEntries.keySet());
    }

    public final Map getSessions() {
        return (Map) this.sessions.getValue();
    }

    // Writes the map as a JSON object string
    public final boolean persist() {
        Map value = (Map) this.sessions.getValue();
        LinkedHashMap mapItems = new LinkedHashMap(J3.D_2.Z(value.size()));
        for (Map.Entry sourceEntry : (Set<Map.Entry>) value.entrySet()) {
            mapItems.put(sourceEntry.getKey(), x4.n_2.c((String) sourceEntry.getValue()));
        }

        String serialized = J3.m_2.F0(
            (Iterable) mapItems.entrySet(),
            ",",
            "{",
            "}",
            new EntryFormatter(16),
            24);

        return this.prefs.putString(this.storageKey, serialized);
    }

    /**
     * Rebuilds the map without sessionId's keys. Only a change in size triggers the update and the
     * write, so removing an unknown session writes nothing.
     */
    public final synchronized void remove(String sessionId) {
        Map map = (Map) this.sessions.getValue();
        LinkedHashMap dstEntries = new LinkedHashMap();
        for (Map.Entry sourceEntry : (Set<Map.Entry>) map.entrySet()) {
            String v = (String) sourceEntry.getValue();
            if (!X3.j_2.a(v, sessionId)) {
                dstEntries.put(sourceEntry.getKey(), sourceEntry.getValue());
            }
        }
        Map sessions = dstEntries;
        int count = dstEntries.size();
        // The size is compared with a fresh read, which holds steady because every writer shares
        // this lock.
        if (count != ((Map) this.sessions.getValue()).size()) {
            l4.W_2 stateFlow = this.sessions;
            stateFlow.getClass();
            stateFlow.k(null, sessions);

            this.persist();
        }
    }

    /**
     * An empty collection returns true without touching state or storage. Otherwise the in-memory
     * map is replaced before persisting, so it changes even when the write reports false.
     */
    public final synchronized boolean assign(String sessionId, Collection keys) {
        if (keys.isEmpty()) {
            return true;
        }
        l4.W_2 stateFlow = this.sessions;
        Map current = (Map) stateFlow.getValue();
        Iterable iterable = (Iterable) keys;
        int capacity = J3.D_2.Z(J3.n_2.f0(iterable, 10));
        // The initial capacity never drops below 16.
        Map added = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object key : iterable) {
            added.put(key, sessionId);
        }
        LinkedHashMap merged = J3.C_2.j0(current, added);
        stateFlow.getClass();
        stateFlow.k(null, merged);
        return this.persist();
    }

    // Assigns only the keys that no session holds yet
    public final synchronized void assignIfAbsent(String sessionId, Collection keys) {
        // Runs under the same lock that assign re-enters, so no assign or remove can slip in
        // between the check and the write. A key mapped to null counts as absent.
        ArrayList missing = new ArrayList();
        for (Object key : (Iterable) keys) {
            if (((Map) this.sessions.getValue()).get((String) key) == null) {
                missing.add(key);
            }
        }
        if (!missing.isEmpty()) {
            assign(sessionId, missing);
        }
    }

    // DRAFT: PeerPanel's session section (kind 6) reads the reservations grouped by session.
    /** The held keys grouped by the session that holds them (session id to its keys). */
    public final Map snapshot() {
        LinkedHashMap grouped = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) getSessions().entrySet()) {
            ((Set) grouped.computeIfAbsent(entry.getValue(), k -> new java.util.LinkedHashSet())).add(entry.getKey());
        }
        return grouped;
    }
}
