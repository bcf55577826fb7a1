/*
 * Returns the INSTANCE serializer held by MeshGroupFlood.HeldEv.Serializer on each call.
 */
package com.dalvitor.pyblock.data.mesh;

import kotlinx.serialization.KSerializer;

public final class HandoverCompanion {
    public final KSerializer serializer() {
        return MeshGroupFlood.HeldEv.Serializer.INSTANCE;
    }
}
