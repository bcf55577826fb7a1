package com.dalvitor.pyblock.data.chain;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps the raw hex of the transactions we handed out, keyed by lowercase txid,
 * and persists them as JSON in "neutrino-handed.v1.json".
 */
public final class HandedStore {

    public static final HandedStore instance = new HandedStore();

    public static final PendingRemovals fileStore = new PendingRemovals("neutrino-handed.v1.json");

    public static final w4.F_2 serializer =
            i1.a_2.c(w4.StringSerializer.a, NeutrinoHandedStore.Entry.Companion.serializer());

    /**
     * Keys are lowercased txids. Every lookup lowercases its argument to match.
     */
    public static Map entries = J3.EmptyMap.b;

    public static final l4.W_2 keysFlow = l4.n_2.b(J3.EmptySet.b);

    /** Read-only view of the stored txids. */
    public static final l4.H_2 keysFlowView = new l4.H_2(HandedStore.keysFlow);

    /** Whether the txid is stored. */
    public final synchronized boolean contains(String txid) {
        X3.Intrinsics.f("txid", txid);
        Map it = entries;
        String lowerCase = txid.toLowerCase(Locale.ROOT);
        X3.Intrinsics.e("toLowerCase(...)", lowerCase);
        return it.containsKey(lowerCase);
    }

    /** All stored txids. */
    public final synchronized List txids() {
        return J3.m_2.U0((Iterable) entries.keySet());
    }

    /** The stored hex for this txid, or null. */
    public final synchronized String hexOf(String txid) {
        X3.Intrinsics.f("txid", txid);
        Map it = entries;
        String lowerCase = txid.toLowerCase(Locale.ROOT);
        X3.Intrinsics.e("toLowerCase(...)", lowerCase);
        NeutrinoHandedStore.Entry entry = (NeutrinoHandedStore.Entry) it.get(lowerCase);
        return entry != null ? entry.getHex() : null;
    }

    /** Switches to the given file and reloads the entries from it; unreadable content gives an empty store. */
    public final synchronized void setFile(File file) {
        // Setting the current file again does nothing, and the in-memory entries are not reloaded.
        PendingRemovals pendingRemovals = fileStore;
        if (X3.Intrinsics.a((File) pendingRemovals.baseDir, file)) {
            return;
        }
        pendingRemovals.baseDir = file;
        String strA = pendingRemovals.readText();
        Map map;
        if (strA != null) {
            Object decoded;
            try {
                decoded = (Map) NeutrinoCodec.json.b(strA, serializer);
            } catch (Throwable th) {
                decoded = a.a_2.q(th);
            }
            // Unreadable or undecodable content gives an empty store. The file itself is left as
            // it is.
            map = (Map) (decoded instanceof I3.m_2 ? null : decoded);
            if (map == null) {
                map = J3.EmptyMap.b;
            }
        } else {
            map = J3.EmptyMap.b;
        }
        entries = map;
        // keysFlow is updated after every change to entries.
        keysFlow.j(map.keySet());
    }

    /** Removes the txid, saves the store and tells Neutrino to forget it. */
    public final synchronized void forget(String txid) {
        X3.Intrinsics.f("txid", txid);
        String lowerCase = txid.toLowerCase(Locale.ROOT);
        X3.Intrinsics.e("toLowerCase(...)", lowerCase);
        // An unknown txid changes nothing: no write and no call to Neutrino.
        if (!entries.containsKey(lowerCase)) {
            return;
        }
        // Memory and keysFlow update before the file is written. The Neutrino call is launched
        // last and runs asynchronously. A failure to launch it is swallowed, and the entry stays
        // removed locally.
        Map map = entries = J3.C_2.g0(lowerCase, entries);
        keysFlow.j(map.keySet());
        Map current = entries;
        String strD = NeutrinoCodec.json.d(serializer, current);
        fileStore.writeText(strD);
        try {
            i4.A_2.v(NeutrinoManager.scope, null, null, new ForgetJob(lowerCase, null), 3);
        } catch (Throwable th) {
            a.a_2.q(th);
        }
    }
}
