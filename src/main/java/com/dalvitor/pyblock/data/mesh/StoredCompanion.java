package com.dalvitor.pyblock.data.mesh;

/**
 * Returns s4.a_2.of applied to the serializer from StoredContact.Companion.
 */
public final class StoredCompanion {
    public final s4.a_2 serializer() {
        return s4.a_2.of(StoredContact.Companion.serializer());
    }
}
