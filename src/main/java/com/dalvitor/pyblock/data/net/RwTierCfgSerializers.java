package com.dalvitor.pyblock.data.net;

import s4.a_2;

/** Gives the serializer for [RwTierCfg]. */
public final class RwTierCfgSerializers {
    /**
     * Always returns the same shared instance.
     */
    public final a_2 serializer() {
        return RwTierCfg.RwTierCfgSerializer.INSTANCE;
    }
}
