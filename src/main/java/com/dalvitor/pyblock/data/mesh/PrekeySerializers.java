package com.dalvitor.pyblock.data.mesh;

public final class PrekeySerializers {
    /**
     * Returns one shared serializer instance instead of building one per call.
     */
    public final s4.a_2 serializer() {
        return MeshCourier.OwnPrekey.Serializer.INSTANCE;
    }
}
