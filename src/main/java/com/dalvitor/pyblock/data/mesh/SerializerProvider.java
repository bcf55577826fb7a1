/*
 * Exposes MeshGroups.InviteState's serializer through s4.a_2.of.
 */
package com.dalvitor.pyblock.data.mesh;

public final class SerializerProvider {
    public final s4.a_2 serializer() {
        return s4.a_2.of(MeshGroups.InviteState.Companion.serializer());
    }
}
