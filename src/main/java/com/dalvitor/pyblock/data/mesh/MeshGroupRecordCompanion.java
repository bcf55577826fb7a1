/*
 * Supplies the MeshGroupRecord serializer, wrapped through s4.a_2.of.
 */
package com.dalvitor.pyblock.data.mesh;

public final class MeshGroupRecordCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(MeshGroupRecord.Companion.serializer());
    }
}
