/*
 * Prunes the TranslationTable in statusState against the DmMessage list in peers. A translation
 * entry stays only if its message id is still present, the message passes the text check against
 * the cached source, and the message has not expired at the current second. Notes stay only if
 * their message id is present. The state gets back the same table object when nothing is dropped
 * or both maps are empty; otherwise it gets a new TranslationTable. create and f run this once,
 * without suspending.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dm.DmMessage;
import app.dm.DmTtlStore;
import app.media2.CachedText;
import app.media2.TranslationTable;

public final class PeerStatusFilter extends O3.i_2 implements W3.e {
    public final ArrayList peers;
    public final v0.U_2 statusState;

    public PeerStatusFilter(M3.c_2 continuation, ArrayList arrayList, v0.U_2 mutableState) {
        super(2, continuation);
        this.peers = arrayList;
        this.statusState = mutableState;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new PeerStatusFilter(continuation, this.peers, this.statusState);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        PeerStatusFilter peerStatusFilter = (PeerStatusFilter) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        peerStatusFilter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        v0.U_2 mutableState = this.statusState;
        TranslationTable translationTable = (TranslationTable) mutableState.getValue();
        // Milliseconds are divided down to whole seconds, so 12345678 becomes 12345; this value is
        // what DmTtlStore.isExpired compares with expiresAt.
        long currentTimeMs = System.currentTimeMillis() / 1000;
        translationTable.getClass();
        List peers = this.peers;
        Map entries = translationTable.entries;
        Map notes = translationTable.notes;
        // A table whose two maps are both empty has nothing to prune and is written back as it is.
        TranslationTable translationTable2 = (entries.isEmpty() && notes.isEmpty()) ? translationTable : null;
        if (translationTable2 == null) {
            // The capacity comes from the size of peers via J3 helpers and is raised to at least
            // 16.
            int mapCapacity = J3.D_2.Z(J3.n_2.f0(peers, 10));
            if (mapCapacity < 16) {
                mapCapacity = 16;
            }
            LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
            for (Object obj2 : peers) {
                // When two messages share an id, the later one in peers replaces the earlier, so
                // only the last is checked.
                linkedHashMap.put(((DmMessage) obj2).id, obj2);
            }
            // Keep entries whose message still exists, has the same text and has not expired
            LinkedHashMap linkedHashMap2 = new LinkedHashMap();
            Set<Map.Entry> entrySet = entries.entrySet();
            for (Map.Entry entry : entrySet) {
                String str = (String) entry.getKey();
                CachedText cachedText = (CachedText) entry.getValue();
                DmMessage dmMessage = (DmMessage) linkedHashMap.get(str);
                // An entry is dropped when no message has its id or when the X3.j_2.a check of the
                // message text against cachedText.source fails; expiry is checked only after both
                // pass.
                if (dmMessage != null && X3.j_2.a(dmMessage.text, cachedText.source)) {
                    List list = DmTtlStore.allowedTtls;
                    if (!DmTtlStore.isExpired(dmMessage.expiresAt, currentTimeMs)) {
                        linkedHashMap2.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            LinkedHashMap linkedHashMap3 = new LinkedHashMap();
            Set<Map.Entry> entrySet2 = notes.entrySet();
            for (Map.Entry entry2 : entrySet2) {
                // Notes are kept by id alone, with no text or expiry check.
                if (linkedHashMap.containsKey((String) entry2.getKey())) {
                    linkedHashMap3.put(entry2.getKey(), entry2.getValue());
                }
            }
            // The kept maps are subsets of the originals, so equal sizes mean nothing was dropped
            // and the old object is reused. For example, three entries with two kept gives a new
            // table.
            translationTable2 = (linkedHashMap2.size() == entries.size() && linkedHashMap3.size() == notes.size()) ? translationTable : new TranslationTable(linkedHashMap2, linkedHashMap3);
        }
        mutableState.setValue(translationTable2);
        return I3.B_2.a;
    }
}
