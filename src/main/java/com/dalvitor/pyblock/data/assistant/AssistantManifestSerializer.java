/*
 * Exposes the AssistantModel.Manifest serializer, wrapped by s4.a_2.of.
 */
package com.dalvitor.pyblock.data.assistant;

public final class AssistantManifestSerializer {
    public final s4.a_2 serializer() {
        return s4.a_2.of(AssistantModel.Manifest.Companion.serializer());
    }
}
