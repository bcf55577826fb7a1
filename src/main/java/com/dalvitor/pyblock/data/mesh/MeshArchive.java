package com.dalvitor.pyblock.data.mesh;

import java.io.File;

/**
 * The mesh chats kept on disk (MeshHistoryStore's file and its temporary copy): lockdown clears
 * them with everything else the mesh holds.
 */
public final class MeshArchive {
    public static final MeshArchive INSTANCE = new MeshArchive();

    public final void clear() {
        MeshHistoryStore store = MeshRuntime.historyStore;
        if (store == null) {
            return;
        }
        synchronized (store) {
            SecureUtils.secureDelete(store.historyFile);
            SecureUtils.secureDelete(new File(store.historyFile.getParentFile(), store.historyFile.getName() + ".tmp"));
        }
    }
}
