/*
 * Hands out a serializer built by passing MeshGroups.OutgoingRequest's companion serializer to
 * s4.a_2.of.
 */
package com.dalvitor.pyblock.data.mesh;

public final class MeshGroupsCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(MeshGroups.OutgoingRequest.Companion.serializer());
    }
}
