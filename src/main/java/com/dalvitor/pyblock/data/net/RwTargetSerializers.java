package com.dalvitor.pyblock.data.net;

import s4.a_2;

/** Gives the serializer for [RwTarget]. */
public final class RwTargetSerializers {
    /**
     * Always returns the same shared instance.
     */
    public final a_2 serializer() {
        return s4.a_2.of(RwTarget.Companion.serializer());
    }
}
