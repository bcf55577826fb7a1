package com.dalvitor.pyblock.data.net;

import s4.a_2;

/** Gives the serializer for [RwFlag]. */
public final class RwFlagSerializers {
    /**
     * Always returns the same shared instance.
     */
    public final a_2 serializer() {
        return s4.a_2.of(RwFlag.Companion.serializer());
    }
}
