package com.dalvitor.pyblock.data.mesh;

/**
 * Returns MeshGroup's companion serializer passed through s4.a_2.of rather than a singleton
 * directly.
 */
public final class MeshGroupSerializers {

    public final s4.a_2 serializer() {
        return s4.a_2.of(MeshGroup.Companion.serializer());
    }

}
