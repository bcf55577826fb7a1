package com.dalvitor.pyblock.data.space;

/** Companion of the canary record content: hands out its generated serializer. */
public final class CanaryContentSerializers {
    /**
     * Returns the one shared generated serializer, never a new instance.
     */
    public final s4.a_2 serializer() {
        return s4.a_2.of(CanaryRecord.Content.Companion.serializer());
    }
}
