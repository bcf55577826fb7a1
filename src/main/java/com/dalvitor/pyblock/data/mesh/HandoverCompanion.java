package com.dalvitor.pyblock.data.mesh;

import kotlinx.serialization.KSerializer;

public final class HandoverCompanion {
    public final KSerializer serializer() {
        // Wraps HeldEv's serializer through s4.a_2.of; the cast fails at runtime if the result
        // isn't a KSerializer.
        return (KSerializer) s4.a_2.of(HeldEv.Companion.serializer());
    }
}
