/*
 * Resets mesh runtime state from a background task: kind 0 acts on the group store and any other
 * kind acts on the transfer table. When clearPersistent is false, each branch locks its shared
 * store, wipes its session data and calls the matching stop or start helper inside that lock. When
 * it is true, that wipe is skipped. Kind 0 then re-probes the mesh node and retries pending
 * group-session work only in the persistent case, while other kinds always finish with a runtime
 * tick.
 */
package com.dalvitor.pyblock.data.mesh;

import arrays.ByteArrays;
import nullsafety.NullChecks;
import app.dm.MeshPublisher;
import tuples.ValuePair;

import java.util.ArrayList;
import java.util.Iterator;

/** Resets mesh runtime state; {@code kind} selects the group-store or the neighbour-table variant. */
public final class CacheResetTask implements Runnable {
    /**
     * Zero picks the group-store branch; every other value falls to the transfer-table branch.
     */
    public final int kind;
    public final boolean clearPersistent;

    public CacheResetTask(int kind, boolean clearPersistent) {
        this.kind = kind;
        this.clearPersistent = clearPersistent;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                boolean persistent = this.clearPersistent;
                if (!persistent) {
                    MeshRouter groupStore = MeshRuntime.groupStore;
                    // Holding the store's monitor makes the session reset, both clears and
                    // stopMesh one step against other code that synchronizes on the same store.
                    synchronized(groupStore) {
                        groupStore.resetSessions();
                        groupStore.proofTimes.clear();
                        groupStore.provenKeys.clear();
                        MeshHelpers.stopMesh();
                    }
                }
                // Runs whether or not the store was reset; a null node is simply skipped.
                MeshRouter2 bleReset = MeshRuntime.meshNode;
                if (bleReset != null) bleReset.reprobeAll();
                if (persistent) {
                    MeshPublisher groupSession = MeshRuntime.groupSession;
                    if (groupSession != null) groupSession.retryPending();
                }

                return;
            default:
                if (!this.clearPersistent) {
                    MeshRouter3 subTab = MeshRuntime.transfers;
                    synchronized(subTab) {
                        Iterator it = subTab.pendingEvents.values().iterator();
                        while (it.hasNext()) {
                            Object queued = it.next();
                            NullChecks.checkExpression("next(...)", queued);
                            // Each recipient pair holds a peer id as first and a number as second;
                            // the number goes into a type-2 header followed by the single byte 2,
                            // and the result is sent to that peer.
                            for (ValuePair pend : (ArrayList<ValuePair>) ((QueuedMessage) queued).recipients) {
                                MeshDispatch.sendTypedToPeer(
                                        ByteArrays.concat(MeshCodec2.buildHeader(2, ((Number) pend.second).longValue()), new byte[]{2}), (String) pend.first);
                            }
                        }

                        // Completed-status entries are removed by pending key before pendingEvents
                        // is cleared, because the keys are gone after the clear.
                        Iterator it2 = subTab.pendingEvents.keySet().iterator();
                        while (it2.hasNext()) {
                            Object key = it2.next();
                            NullChecks.checkExpression("next(...)", key);
                            subTab.completedStatus.remove((String) key);
                        }

                        subTab.pendingEvents.clear();
                        subTab.grantedKeys.clear();
                        MeshDispatch.startMesh();
                    }
                }

                MeshRuntime instance = MeshRuntime.INSTANCE;
                // Reached for every non-zero kind, whether or not the table was reset.
                MeshRuntime.tick();
                return;
        }
    }
}
