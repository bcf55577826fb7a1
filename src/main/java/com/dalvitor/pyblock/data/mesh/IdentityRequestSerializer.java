/*
 * Returns the IdentityRequest companion serializer passed through s4.a_2.of on each call.
 */
package com.dalvitor.pyblock.data.mesh;

public final class IdentityRequestSerializer {
    public final s4.a_2 serializer() {
        return s4.a_2.of(MeshGroups.IdentityRequest.Companion.serializer());
    }
}
