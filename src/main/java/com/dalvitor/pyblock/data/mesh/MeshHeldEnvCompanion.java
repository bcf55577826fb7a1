package com.dalvitor.pyblock.data.mesh;

/**
 * Gives access to the generated serializer of MeshCourier$HeldEnv.
 */
public final class MeshHeldEnvCompanion {
    /**
     * Returns the shared serializer instance, not a new one.
     */
    public final s4.a_2 serializer() {
        return s4.a_2.of(MeshCourier.HeldEnv.Companion.serializer());
    }
}
