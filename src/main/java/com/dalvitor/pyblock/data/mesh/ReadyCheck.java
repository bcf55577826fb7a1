/*
 * Answers, as a Boolean, whether the mesh has somewhere to deliver. Kind 0 asks the delivery
 * tracker for active peers, kind 1 asks transfers for eligible peers, and any other kind asks the
 * group store for a live peer. Each answer is false while MeshRuntime has no mesh node.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.concurrent.Callable;

public final class ReadyCheck implements Callable {

    public final int kind;

    public ReadyCheck(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                MeshRouter2 meshNode = MeshRuntime.meshNode;
                return Boolean.valueOf(meshNode != null && MeshRuntime.deliveryTracker.hasActivePeers());
            case 1:
                MeshRouter2 meshNode2 = MeshRuntime.meshNode;
                return Boolean.valueOf(meshNode2 != null && MeshRuntime.transfers.hasEligiblePeers());
            default:
                MeshRouter2 meshNode3 = MeshRuntime.meshNode;
                return Boolean.valueOf(meshNode3 != null && MeshRuntime.groupStore.hasLivePeer());
        }
    }
}
