package com.dalvitor.pyblock.data.ixderex;

/** Companion of the stored ixderex input: hands out its generated serializer. */
public final class StoredInputSerializers {
    /**
     * Returns the one shared generated serializer, never a new instance.
     */
    public final s4.a_2 serializer() {
        return s4.a_2.of(StoredInput.Companion.serializer());
    }
}
