package com.dalvitor.pyblock.data.norravio;

public final class NorravioNodeInfoSerializers {

    /**
     * Returns the shared serializer instance for NorravioNodeInfo.
     */
    public final s4.a_2 serializer() {
        return s4.a_2.of(NorravioNodeInfo.Companion.serializer());
    }

}
