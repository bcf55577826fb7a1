/*
 * Answers one of two queries as a Callable: kind 0 returns the router's link count, and any other
 * kind hands a batch to the delivery tracker.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.List;
import java.util.concurrent.Callable;

public final class MeshQuery implements Callable {
    public final int kind;
    public final Object arg;

    public MeshQuery(int i, Object obj) {
        this.kind = i;
        this.arg = obj;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                MeshRouter2 meshRouter2 = (MeshRouter2) this.arg;
                return Integer.valueOf(meshRouter2.links.size());
            default:
                List list = (List) this.arg;
                // With no mesh node the batch is never ingested and false is returned.
                return Boolean.valueOf(MeshRuntime.meshNode != null && MeshRuntime.deliveryTracker.ingestBatch(list));
        }
    }
}
