package com.dalvitor.pyblock.data.mesh;

/**
 * Hands out the serializer for MeshContacts$Stored, always the shared StoredSerializer.INSTANCE.
 */
public final class StoredCompanion {
    public final s4.a_2 serializer() {
        return MeshContacts$Stored.StoredSerializer.INSTANCE;
    }
}
