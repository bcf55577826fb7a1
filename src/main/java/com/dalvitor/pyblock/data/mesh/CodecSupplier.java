/*
 * Supplies one of several objects through Action.create, chosen by the kind fixed at construction:
 * kinds 0 to 6 and 9 give serializers from MeshHistoryCodec and MeshTxRelay, 7 the Secp256k1
 * instance, 8 a time value, and every other value, negatives included, the knows serializer.
 */
package com.dalvitor.pyblock.data.mesh;

import functions.Action;
import fr.acinq.secp256k1.Secp256k1;

public final class CodecSupplier implements Action {
    public final int kind;

    public CodecSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create() {
        switch (kind) {
            case 0:
                return MeshHistoryCodec.GroupMsg.viaSerializer();
            case 1:
                return MeshHistoryCodec.Snapshot.roomSerializer();
            case 2:
                return MeshHistoryCodec.Snapshot.threadsSerializer();
            case 3:
                return MeshHistoryCodec.Snapshot.namesSerializer();
            case 4:
                return MeshHistoryCodec.Snapshot.groupsSerializer();
            case 5:
                return MeshHistoryCodec.Snapshot.outboxSerializer();
            case 6:
                return MeshHistoryCodec.Snapshot.capsSerializer();
            case 7:
                return Secp256k1.Companion.get();
            case 8:
                // Monotonic milliseconds, not wall-clock time: a nanoTime of 5,000,000,000 yields
                // 5000, boxed as a Long.
                return System.nanoTime() / 1000000;
            case 9:
                return MeshTxRelay.Carried.fwdSerializer();
            default:
                return MeshTxRelay.Carried.knowsSerializer();
        }
    }
}
