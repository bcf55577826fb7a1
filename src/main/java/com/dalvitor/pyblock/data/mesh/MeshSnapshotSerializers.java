/*
 * Returns the kotlinx serializer for MeshHistoryCodec.Snapshot from its companion.
 */
package com.dalvitor.pyblock.data.mesh;

import kotlinx.serialization.KSerializer;

public final class MeshSnapshotSerializers {
    public final KSerializer serializer() {
        return MeshHistoryCodec.Snapshot.Companion.serializer();
    }
}
