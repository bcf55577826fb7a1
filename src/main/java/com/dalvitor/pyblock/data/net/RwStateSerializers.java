package com.dalvitor.pyblock.data.net;

import s4.a_2;

/** Gives the serializer for [RwState]. */
public final class RwStateSerializers {
    /**
     * Always returns the same shared instance.
     */
    public final a_2 serializer() {
        return s4.a_2.of(RwState.Companion.serializer());
    }
}
