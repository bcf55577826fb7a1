/*
 * Returns s4.a_2.of applied to the companion serializer of MeshCourier.Record.
 */
package com.dalvitor.pyblock.data.mesh;

public final class RecordSerializers {
    public final s4.a_2 serializer() {
        return s4.a_2.of(MeshCourier.Record.Companion.serializer());
    }
}
