/*
 * Body run by invokeSuspend that deletes the history store's file and its ".tmp" sibling while
 * holding the store's lock, and does nothing when MeshRuntime.historyStore is null.
 */
package com.dalvitor.pyblock.data.mesh;

import java.io.File;

public final class MaxReducer extends O3.i_2 implements W3.e {
    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new MaxReducer(2, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        MaxReducer maxReducer = (MaxReducer) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        // Builds a fresh instance and runs its body at once with the unit value, returning unit
        // without any suspension.
        maxReducer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        MeshHistoryStore meshHistoryStore = MeshRuntime.historyStore;
        if (meshHistoryStore != null) {
            // Locking the store keeps both deletes from interleaving with other code synchronized
            // on it; a history file named "h.bin" also removes "h.bin.tmp" in the same directory.
            synchronized (meshHistoryStore) {
                meshHistoryStore.historyFile.delete();
                new File(meshHistoryStore.historyFile.getParentFile(), meshHistoryStore.historyFile.getName() + ".tmp").delete();
            }
        }
        return I3.B_2.a;
    }

    public MaxReducer(int arity, M3.c_2 continuation) {
        super(arity, continuation);
    }
}
