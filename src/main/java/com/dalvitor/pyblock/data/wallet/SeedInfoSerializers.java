package com.dalvitor.pyblock.data.wallet;

/** Companion of [SeedInfo]: hands out its generated serializer. */
public final class SeedInfoSerializers {
    /**
     * Returns the one shared generated serializer, never a new instance.
     */
    public final s4.a_2 serializer() {
        return s4.a_2.of(SeedInfo.Companion.serializer());
    }
}
